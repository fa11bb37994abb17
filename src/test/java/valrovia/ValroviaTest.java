/*
 * Drives the whole Swing application through its single shared window valrovia_2.window, with one
 * test per job. The tests run in name order because job01 calls main to create that window, and
 * the later tests reuse it. Each test resets to the welcome frame with manual(), builds source
 * images with DicomData, picks files through the real JFileChooser, edits named fields, presses
 * buttons and answers the JOptionPane dialogs that appear. Helpers find components by name or text
 * across windows, run UI actions on the event dispatch thread, and poll conditions for up to 15
 * seconds, because results appear after the triggering call returns.
 */
package valrovia;

import static org.junit.Assert.*;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * Un test par job de shared/JOBS.md, a travers la vraie fenetre valrovia_2.window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ValroviaTest {

    /**
     * Gives each test a fresh folder for its sources and destinations.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void job01_startShowsWelcomeWindow() throws Exception {
        // Creates the shared window that every later test uses, so a later test run on its own
        // finds no window.
        valrovia_2.main(new String[0]);
        JFrame frame = valrovia_2.window.frame;
        assertTrue(frame.isVisible());
        assertEquals("Démarrage", frame.getTitle());
        assertFalse(valrovia_2.window.isVisible());
        List<String> texts = texts(frame);
        assertTrue(texts.contains("Close"));
        assertTrue(texts.contains("Manual"));
        assertFalse(texts.contains("Auto"));
        // Only the start of this label is compared.
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Mode de d")));
    }

    @Test
    public void job02_manualShowsEmptyMainWindow() throws Exception {
        manual();
        assertTrue(valrovia_2.window.isVisible());
        assertFalse(valrovia_2.window.frame.isVisible());
        assertEquals("Anonymisation des patients", valrovia_2.window.getTitle());
        assertEquals("Source DICOMDIR", this.<JLabel>get("jLabel_Source").getText());
        assertEquals("Destination", this.<JLabel>get("jLabel_Destination").getText());
        assertEquals("Waiting for DICOM data . . .", this.<JLabel>get("jLabel_WaitingCD").getText());
        // Before any load, the patient field is hidden and the attribute button is disabled.
        assertFalse(get("jTextField_PatientName").isVisible());
        assertFalse(get("jButton_NewAttribut").isEnabled());
    }

    @Test
    public void job03_loadDicomdirFillsTheForm() throws Exception {
        manual();
        File dicomdir = source("DUPONT^JEAN");
        load(dicomdir);
        assertEquals("DUPONT^JEAN", text("jTextField_PatientName"));
        assertEquals("Hopital DUPONT^JEAN", text("jTextField_InstitutionName"));
        assertEquals("Fabricant", text("jTextField_Manufacturer"));
        assertEquals("19800101", text("jTextField_PatientBirthDate"));
        assertTrue(get("jButton_NewAttribut").isEnabled());
        assertTrue(get("jButton_NextPatient").isEnabled());

        // Une source illisible affiche l'erreur et remet le formulaire a zero.
        edt(() -> this.<JTextField>get("jTextField_Source").setText(new File(tmp.getRoot(), "absent/DICOMDIR").getPath()));
        // Runs on a separate thread because the error dialog blocks its caller until answer
        // dismisses it from this thread.
        new Thread(() -> run(() -> valrovia_2.window.ExtractionDICOM(false))).start();
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("Erreur d'excution"));
        assertEquals("", text("jTextField_PatientName"));
        assertFalse(get("jTextField_PatientName").isVisible());
    }

    @Test
    public void job04_switchSourceKind() throws Exception {
        manual();
        load(source("DUPONT^JEAN"));
        // In menu 1, item 0 selects a folder source and item 1 selects a DICOMDIR source. The
        // assertions show that ticking one unticks the other.
        CheckboxMenuItem folder = (CheckboxMenuItem) valrovia_2.window.getMenuBar().getMenu(1).getItem(0);
        CheckboxMenuItem dicomdir = (CheckboxMenuItem) valrovia_2.window.getMenuBar().getMenu(1).getItem(1);
        // Switching the source kind also clears the source path and the patient form.
        tick(folder);
        assertEquals("Source DICOM Folder", this.<JLabel>get("jLabel_Source").getText());
        assertFalse(dicomdir.getState());
        assertEquals("", text("jTextField_PatientName"));
        assertEquals("", text("jTextField_Source"));
        assertFalse(get("jTextField_PatientName").isVisible());
        tick(dicomdir);
        assertEquals("Source DICOMDIR", this.<JLabel>get("jLabel_Source").getText());
        assertFalse(folder.getState());
    }

    @Test
    public void job05_loadDicomFolder() throws Exception {
        manual();
        // Folder mode is ticked before loading, so the folder itself is passed to the chooser.
        tick((CheckboxMenuItem) valrovia_2.window.getMenuBar().getMenu(1).getItem(0));
        File dir = tmp.newFolder("dossier");
        DicomData.image(dir, "a.dcm", "LEROY^PAUL", "GENOU");
        load(dir);
        assertEquals("LEROY^PAUL", text("jTextField_PatientName"));
        assertEquals("Hopital LEROY^PAUL", text("jTextField_InstitutionName"));
        assertEquals("Fabricant", text("jTextField_Manufacturer"));
        assertEquals("19800101", text("jTextField_PatientBirthDate"));
    }

    @Test
    public void job06_extraAttributes() throws Exception {
        manual();
        load(source("DUPONT^JEAN"));
        JFrame dialog = openAttributes();
        // The left list offers attributes and the right list holds the chosen ones.
        JList<?> left = lists(dialog).get(0);
        JList<?> right = lists(dialog).get(1);
        List<Object> offered = model(left);
        assertTrue(offered.containsAll(Arrays.asList("StudyDate", "AccessionNumber", "PatientAge")));
        // The four fixed form fields are never offered as extra attributes.
        for (String fixed : new String[] {"PatientName", "Manufacturer", "InstitutionName", "PatientBirthDate"}) {
            assertFalse(fixed, offered.contains(fixed));
        }
        edt(() -> left.setSelectedIndices(new int[] {offered.indexOf("StudyDate"), offered.indexOf("AccessionNumber")}));
        press(dialog, ">> Add");
        // The chosen list keeps the order in which the items were selected.
        assertEquals(Arrays.asList("StudyDate", "AccessionNumber"), model(right));
        press(dialog, "Ok");
        assertFalse(dialog.isVisible());
        // Extra fields are named with a capital "JTextField_" or "JCheckBox_" prefix, unlike the
        // fixed fields, which use "jTextField_".
        assertEquals("20200101", text("JTextField_StudyDate"));
        assertEquals("A1", text("JTextField_AccessionNumber"));
        assertNotNull(get("JCheckBox_AccessionNumber"));

        JFrame again = openAttributes();
        JList<?> right2 = lists(again).get(1);
        // Index 1 is AccessionNumber, the second item added in the previous dialog.
        edt(() -> right2.setSelectedIndex(1));
        press(again, "<< Remove");
        press(again, "Ok");
        // find is used instead of get, because get fails the test when the component is absent.
        assertNull(find(valrovia_2.window, "JTextField_AccessionNumber"));
        assertNull(find(valrovia_2.window, "JCheckBox_AccessionNumber"));
        assertEquals("20200101", text("JTextField_StudyDate"));
    }

    @Test
    public void job07_tickedFieldsAreBlanked() throws Exception {
        manual();
        load(source("DUPONT^JEAN"));
        JFrame dialog = openAttributes();
        JList<?> left = lists(dialog).get(0);
        edt(() -> left.setSelectedValue("PatientAge", false));
        press(dialog, ">> Add");
        press(dialog, "Ok");
        // A ticked field is disabled on screen, and its value comes out blank in the copy.
        click("jCheckBox_InstitutionName");
        click("JCheckBox_PatientAge");
        assertFalse(get("jTextField_InstitutionName").isEnabled());
        assertFalse(get("JTextField_PatientAge").isEnabled());
        assertTrue(get("jTextField_Manufacturer").isEnabled());

        File dest = start("ANONYME");
        // The end-of-process dialog is answered with NO_OPTION before the copy is checked.
        assertTrue(answer(JOptionPane.NO_OPTION).startsWith("Fin du processus"));
        // Copies land under destination/new name/series description/image name. The series
        // description here already starts with SERIE_.
        File copy = new File(dest, "ANONYME/SERIE_DUPONT^JEAN/IMG1");
        assertEquals("", DicomData.tag(copy, "InstitutionName"));
        assertEquals("", DicomData.tag(copy, "PatientAge"));
        assertEquals("Fabricant", DicomData.tag(copy, "Manufacturer"));
    }

    @Test
    public void job08_anonymiseCopiesThePatient() throws Exception {
        manual();
        File dicomdir = source("MARTIN^ANNE", "BERNARD^LUC");
        load(dicomdir);
        String loaded = text("jTextField_PatientName");
        // The test does not assume which of the two patients loads first, so it reads which one is
        // shown.
        String other = loaded.equals("MARTIN^ANNE") ? "BERNARD^LUC" : "MARTIN^ANNE";
        edt(() -> this.<JTextField>get("jTextField_Manufacturer").setText("Autre"));
        File dest = start("NOUVEAU");

        // Starting opens a list of the patients that were not processed, which holds exactly the
        // other one.
        JFrame others = frame("Liste des autres patients");
        assertEquals(Arrays.asList(other), model(lists(others).get(0)));
        edt(others::dispose);
        String image = loaded.equals("MARTIN^ANNE") ? "IMG1" : "IMG2";
        File copy = new File(dest, "NOUVEAU/SERIE_" + loaded + "/" + image);
        assertEquals("NOUVEAU", DicomData.tag(copy, "PatientName"));
        assertEquals("Autre", DicomData.tag(copy, "Manufacturer"));
        assertEquals("19800101", DicomData.tag(copy, "PatientBirthDate"));
        // The source image keeps its original name, since only the copy changes.
        assertEquals(loaded, DicomData.tag(new File(dicomdir.getParentFile(), image), "PatientName"));
        assertFalse(new File(dest, "NOUVEAU/SERIE_" + other).exists());
        // Only the loaded patient is copied, so the new DICOMDIR references a single file.
        assertEquals(1, listed(new File(dest, "NOUVEAU/DICOMDIR")).size());
    }

    @Test
    public void job08_seriesStaysInThePatientFolder() throws Exception {
        manual();
        File dir = tmp.newFolder();
        // The series description contains parent-directory steps. The test checks that the copy
        // still sits directly under destination/ZOE/<one folder> and that nothing named HORS
        // appears outside.
        DicomData.image(dir, "IMG1", "BLANC^EVE", "../../HORS");
        load(DicomData.dicomdir(dir, "IMG1"));
        File dest = start("ZOE");
        assertTrue(answer(JOptionPane.NO_OPTION).startsWith("Fin du processus"));
        assertFalse(new File(tmp.getRoot(), "HORS").exists());
        File copy = new File(listed(new File(dest, "ZOE/DICOMDIR")).get(0));
        assertEquals(new File(dest, "ZOE"), copy.getParentFile().getParentFile());
        assertEquals("ZOE", DicomData.tag(copy, "PatientName"));
    }

    @Test
    public void job08_anonymiseRefusals() throws Exception {
        manual();
        load(source("DUPONT^JEAN"));
        File dest = start("JEAN^DUPONT");
        // A name of this form is refused with a message, and nothing is written to the
        // destination.
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("Le patientName ne doit pas contenir"));
        assertEquals(0, dest.list().length);

        edt(() -> this.<JTextField>get("jTextField_PatientName").setText("ANONYME"));
        // With an empty destination, Start shows a selection prompt and again writes nothing.
        edt(() -> this.<JTextField>get("jTextField_Destination").setText(""));
        click("jToggleButton_Start");
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("Veuillez selectionner"));
        assertEquals(0, dest.list().length);
    }

    @Test
    public void job09_otherPatientDoubleClick() throws Exception {
        manual();
        File dicomdir = source("MARTIN^ANNE", "BERNARD^LUC");
        load(dicomdir);
        Vector<Vector<String>> names = new Vector<>();
        // Each row holds a patient name and the path of one of that patient's files.
        names.add(new Vector<>(Arrays.asList("BERNARD^LUC", new File(dicomdir.getParentFile(), "IMG2").getPath())));
        edt(() -> valrovia_2.window.ListOtherPatientName(names));
        JFrame others = frame("Liste des autres patients");
        JList<?> list = lists(others).get(0);
        edt(() -> {
            list.setSelectedIndex(0);
            // A click event with a count of 2 on the selected row loads that patient and closes
            // the list.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        assertEquals("BERNARD^LUC", text("jTextField_PatientName"));
        assertEquals("Hopital BERNARD^LUC", text("jTextField_InstitutionName"));
        assertFalse(others.isVisible());
    }

    @Test
    public void job10_nextPatientWrapsAround() throws Exception {
        manual();
        load(source("PETIT^ZOE", "ROUX^MAX"));
        String first = text("jTextField_PatientName");
        click("jButton_NextPatient");
        // Waits for the second patient to show and for the button to be visible again before
        // pressing once more.
        waitFor(() -> !text("jTextField_PatientName").equals(first) && get("jButton_NextPatient").isVisible());
        click("jButton_NextPatient");
        // Pressing past the last patient shows this message and goes back to the first patient.
        assertEquals("Liste patient finie", answer(JOptionPane.OK_OPTION));
        assertEquals(first, text("jTextField_PatientName"));
        waitFor(() -> get("jButton_Accueil").isEnabled());
    }

    @Test
    public void job11_accueilClearsAndShowsWelcome() throws Exception {
        manual();
        load(source("DUPONT^JEAN"));
        click("jButton_Accueil");
        assertTrue(valrovia_2.window.frame.isVisible());
        assertFalse(valrovia_2.window.isVisible());
        assertEquals("", text("jTextField_PatientName"));
        assertEquals("", text("jTextField_Source"));
        assertFalse(get("jButton_NewAttribut").isEnabled());

        // Apres ">", le menu Option -> Accueil marche encore.
        manual();
        load(source("MARTIN^ANNE", "BERNARD^LUC"));
        click("jButton_NextPatient");
        waitFor(() -> get("jButton_NextPatient").isVisible());
        // Menu 0 item 0 is Accueil. An ActionEvent is dispatched to it as a menu click would be.
        MenuItem accueil = valrovia_2.window.getMenuBar().getMenu(0).getItem(0);
        assertTrue(accueil.isEnabled());
        edt(() -> accueil.dispatchEvent(new ActionEvent(accueil, ActionEvent.ACTION_PERFORMED, "Accueil")));
        assertTrue(valrovia_2.window.frame.isVisible());
        assertEquals("", text("jTextField_PatientName"));

        // Un retour en Manual apres le mode dossier lit de nouveau un DICOMDIR.
        manual();
        // Folder mode is ticked, then Accueil is called directly. The following Manual load of a
        // DICOMDIR shows that the source kind was reset.
        tick((CheckboxMenuItem) valrovia_2.window.getMenuBar().getMenu(1).getItem(0));
        edt(valrovia_2.window::AccueilFunction);
        manual();
        load(source("DUPONT^JEAN"));
        assertEquals("DUPONT^JEAN", text("jTextField_PatientName"));
    }

    @Test
    public void job13_autoModeWaitsForTheCd() throws Exception {
        File volumes = new File("/Volumes");
        File cd = new File(volumes, "CDP");
        File cdImage = new File(volumes, "CDP.tmp");
        // Refuses to run if the path already exists, since the finally block deletes it.
        assertFalse("/Volumes/CDP existe deja", cd.exists());
        // Remembers whether /Volumes was created here, so it is removed only in that case.
        boolean madeVolumes = volumes.mkdirs();
        try {
            manual();
            valrovia_2.window.setAutoDetection(true);
            valrovia_2.l.start();
            // The pause lets the window start waiting before the volume appears.
            Thread.sleep(1500);
            DicomData.image(cdImage, "IMG1", "DUPONT^JEAN", "SERIE_DUPONT^JEAN");
            DicomData.dicomdir(cdImage, "IMG1");
            // The volume is built under another name and renamed, so it appears at once with its
            // DICOMDIR complete.
            assertTrue(cdImage.renameTo(cd));
            waitFor(() -> get("jTextField_PatientName").isVisible());
            assertEquals("DUPONT^JEAN", text("jTextField_PatientName"));
            assertEquals("Hopital DUPONT^JEAN", text("jTextField_InstitutionName"));

            File dest = start("ANONYME");
            assertTrue(answer(JOptionPane.NO_OPTION).startsWith("Fin du processus"));
            assertEquals("ANONYME", DicomData.tag(new File(dest, "ANONYME/SERIE_DUPONT^JEAN/IMG1"), "PatientName"));
            assertTrue(new File(dest, "ANONYME/DICOMDIR").exists());
        } finally {
            // Auto detection is turned off and the volume folders are deleted even when an
            // assertion fails.
            valrovia_2.window.setAutoDetection(false);
            FileUtils.deleteDirectory(cd);
            FileUtils.deleteDirectory(cdImage);
            if (madeVolumes) {
                volumes.delete();
            }
        }
    }

    // ---- aides ----

    /** Un DICOMDIR avec une image IMG<n> par patient, serie "SERIE_<patient>". */
    private File source(String... patients) throws Exception {
        // Images are named IMG1, IMG2 and so on, in the order the patients are given, all in one
        // folder indexed by a single DICOMDIR.
        File dir = tmp.newFolder();
        String[] names = new String[patients.length];
        for (int n = 0; n < patients.length; n++) {
            names[n] = "IMG" + (n + 1);
            DicomData.image(dir, names[n], patients[n], "SERIE_" + patients[n]);
        }
        return DicomData.dicomdir(dir, names);
    }

    private static Vector<String> listed(File dicomdir) throws Exception {
        FichierDicom fd = new FichierDicom(dicomdir.getPath());
        // Returns the files referenced by the DICOMDIR, resolved against its own folder.
        return fd.GetListFileDicom(fd.RecuperationListeFichier(), dicomdir.getParent());
    }

    private void manual() throws Exception {
        // Accueil first resets the window, then Manual reopens it, both on the event dispatch
        // thread.
        edt(valrovia_2.window::AccueilFunction);
        edt(() -> button(valrovia_2.window.frame, "Manual").doClick());
    }

    /** Source "..." puis choix du fichier dans le JFileChooser, comme un utilisateur. */
    private void load(File source) throws Exception {
        // invokeLater is used because the click opens a modal chooser. invokeAndWait would block
        // until the chooser closes, and choose must close it from this thread.
        SwingUtilities.invokeLater(() -> this.<AbstractButton>get("jToggleButton_Source").doClick());
        choose(source);
        // The load is complete only when the patient field shows and the next button is enabled.
        waitFor(() -> get("jTextField_PatientName").isVisible() && get("jButton_NextPatient").isEnabled());
    }

    /** Nom du patient, destination choisie, puis Start. */
    private File start(String name) throws Exception {
        File dest = tmp.newFolder();
        edt(() -> this.<JTextField>get("jTextField_PatientName").setText(name));
        SwingUtilities.invokeLater(() -> this.<AbstractButton>get("jButton_Destination").doClick());
        choose(dest);
        // Start is pressed only once the chosen path has reached the destination field.
        waitFor(() -> text("jTextField_Destination").equals(dest.getPath()));
        click("jToggleButton_Start");
        return dest;
    }

    private JFrame openAttributes() throws Exception {
        // Any leftover attribute dialog is disposed, so frame() finds only the one opened next.
        for (Frame f : Frame.getFrames()) {
            if ("Liste des attributs".equals(f.getTitle())) {
                f.dispose();
            }
        }
        click("jButton_NewAttribut");
        return frame("Liste des attributs");
    }

    private static void tick(CheckboxMenuItem item) throws Exception {
        edt(() -> {
            // setState fires no listeners, so the ItemEvent is dispatched by hand to run the
            // menu's handler.
            item.setState(true);
            item.dispatchEvent(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(), ItemEvent.SELECTED));
        });
    }

    private static void choose(File file) throws Exception {
        // The chooser is found inside a showing JDialog. approveSelection then closes it as an
        // approve click would.
        JFileChooser chooser = waitForComponent(JFileChooser.class);
        edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Repond au JOptionPane ouvert et rend son message. */
    private static String answer(int value) throws Exception {
        JOptionPane pane = waitForComponent(JOptionPane.class);
        // The message is read before the dialog closes.
        String message = String.valueOf(pane.getMessage());
        // Setting the value closes the option pane's dialog. Waiting until it is hidden keeps a
        // later lookup from finding the same pane again.
        edt(() -> pane.setValue(value));
        waitFor(() -> !pane.isShowing());
        return message;
    }

    /**
     * Only showing JDialogs are searched, and the first match in window order is returned. The
     * first match in component order inside that dialog is also the one returned.
     */
    private static <T extends Component> T waitForComponent(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    collect(w, type, found);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static JFrame frame(String title) throws Exception {
        JFrame[] found = new JFrame[1];
        waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                // Titles are matched by prefix. If several showing frames match, the last one in
                // getFrames order is returned.
                if (f.isShowing() && f.getTitle().startsWith(title)) {
                    found[0] = (JFrame) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T> void collect(Component c, Class<T> type, List<T> into) {
        if (type.isInstance(c)) {
            into.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, into);
            }
        }
    }

    /**
     * Searches depth first by component name, returning the first match or null.
     */
    private static Component find(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component inner = find((Container) c, name);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends Component> T get(String name) {
        Component c = find(valrovia_2.window, name);
        // Fails the test, with the name as the message, when the component is absent.
        assertNotNull(name, c);
        return (T) c;
    }

    private String text(String name) {
        return this.<JTextField>get(name).getText();
    }

    private void click(String name) throws Exception {
        edt(() -> this.<AbstractButton>get(name).doClick());
    }

    private static List<String> texts(Container root) {
        List<String> texts = new ArrayList<>();
        List<Component> all = new ArrayList<>();
        collect(root, Component.class, all);
        for (Component c : all) {
            if (c instanceof AbstractButton) {
                texts.add(((AbstractButton) c).getText());
            } else if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            }
        }
        return texts;
    }

    private static AbstractButton button(Container root, String text) {
        List<AbstractButton> all = new ArrayList<>();
        collect(root, AbstractButton.class, all);
        // Throws NoSuchElementException when no button has exactly this text.
        return all.stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    private static void press(Container root, String text) throws Exception {
        edt(() -> button(root, text).doClick());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JList<?>> lists(Container root) {
        List<JList<?>> all = new ArrayList<>();
        // The raw cast lets collect fill a list typed JList<?>.
        collect(root, JList.class, (List) all);
        return all;
    }

    private static List<Object> model(JList<?> list) {
        List<Object> values = new ArrayList<>();
        for (int n = 0; n < list.getModel().getSize(); n++) {
            values.add(list.getModel().getElementAt(n));
        }
        return values;
    }

    /**
     * Lets lambdas given to edt and run throw checked exceptions.
     */
    interface Step {
        void run() throws Exception;
    }

    private static void run(Step step) {
        try {
            step.run();
        } catch (Exception e) {
            // Wrapped so the exception can leave a Runnable. invokeAndWait then reports it as an
            // InvocationTargetException, which fails the test.
            throw new RuntimeException(e);
        }
    }

    private static void edt(Step step) throws Exception {
        SwingUtilities.invokeAndWait(() -> run(step));
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // The deadline is 15 seconds from the first check. The condition is rechecked every 50 ms,
        // and the test fails with "delai depasse" once the deadline has passed.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("delai depasse", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
