/*
 * Unit tests for FichierDicom and Directory that run against files in a JUnit temporary folder,
 * with DICOM content generated by DicomData. Each test builds its own images, calls one library
 * method, then checks the result by listing files or by reading tags back from disk.
 */
package valrovia;

import static org.junit.Assert.*;

import com.pixelmed.dicom.AttributeList;
import com.pixelmed.dicom.DicomDirectory;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 14 : les appels de FichierDicom et Directory.
 */
public class LibraryTest {

    /**
     * Gives each test an empty root folder, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void getAllPatientNameKeepsEachNameOnceInOrder() throws Exception {
        File dir = tmp.getRoot();
        String a = DicomData.image(dir, "A", "MARTIN^ANNE", "S").getPath();
        String b = DicomData.image(dir, "B", "BERNARD^LUC", "S").getPath();
        String c = DicomData.image(dir, "C", "MARTIN^ANNE", "S").getPath();
        // An empty path is enough here because getAllPatientName receives the file paths as its
        // argument.
        FichierDicom fd = new FichierDicom("");
        // Three files carry two distinct names, so the expected list holds each name once, in
        // first-seen order. The second assertion shows that the object's path ends on the last
        // file read.
        assertEquals(Arrays.asList("MARTIN^ANNE", "BERNARD^LUC"), fd.getAllPatientName(new Vector<>(Arrays.asList(a, b, c))));
        assertEquals(c, fd.getCheminFichier());
    }

    @Test
    public void selectionSupprimerTagBlanksOnlyForTrue() throws Exception {
        File file = DicomData.image(tmp.getRoot(), "A", "MARTIN^ANNE", "S");
        FichierDicom fd = new FichierDicom(file.getPath());
        // The first flag controls PatientAge. A null or false flag leaves the field as it is, and
        // only true blanks it.
        fd.SelectionSupprimerTag(fd.RecuperationListeFichier(), null, false, null, false);
        assertEquals("045Y", DicomData.tag(file, "PatientAge"));
        // The three other flags blank InstitutionName, Manufacturer and PatientBirthDate while
        // PatientAge stays untouched. PatientName is never among the blanked fields.
        fd.SelectionSupprimerTag(fd.RecuperationListeFichier(), false, true, true, true);
        assertEquals("045Y", DicomData.tag(file, "PatientAge"));
        for (String tag : new String[] {"InstitutionName", "Manufacturer", "PatientBirthDate"}) {
            assertEquals(tag, "", DicomData.tag(file, tag));
        }
        fd.SelectionSupprimerTag(fd.RecuperationListeFichier(), true, null, null, null);
        assertEquals("", DicomData.tag(file, "PatientAge"));
        assertEquals("MARTIN^ANNE", DicomData.tag(file, "PatientName"));
    }

    @Test
    public void createDicomDirReferencesTheGivenFiles() throws Exception {
        File dir = tmp.getRoot();
        DicomData.image(new File(dir, "S1"), "IMG1", "MARTIN^ANNE", "S1");
        DicomData.image(new File(dir, "S2"), "IMG2", "MARTIN^ANNE", "S2");
        // The array passed here holds the target folder, then the index file name, then the image
        // paths relative to that folder.
        new FichierDicom("").CreateDicomDir(new String[] {dir.getPath(), "DICOMDIR", "S1/IMG1", "S2/IMG2"});
        AttributeList list = new AttributeList();
        list.read(new File(dir, "DICOMDIR"));
        // References are resolved against dir, so the result holds full paths that can be compared
        // with File.getPath.
        Vector<String> files = new DicomDirectory(list).findAllContainedReferencedFileNames(dir.getPath());
        assertEquals(2, files.size());
        assertTrue(files.contains(new File(dir, "S1/IMG1").getPath()));
    }

    @Test
    public void listDirectoryGivesSubfoldersOrNull() throws Exception {
        Directory d = new Directory();
        File root = tmp.getRoot();
        tmp.newFile("image");
        // A folder holding only a plain file gives null, just as a missing folder does. It does
        // not give an empty list.
        assertNull(d.listDirectory(root.getPath()));
        assertNull(d.listDirectory(new File(root, "absent").getPath()));
        File sub = tmp.newFolder("serie");
        assertEquals(Arrays.asList(sub), d.listDirectory(root.getPath()));
    }

    @Test
    public void listFileSkipsFoldersAndDotFiles() throws Exception {
        Directory d = new Directory();
        File image = tmp.newFile("image");
        tmp.newFile(".DS_Store");
        tmp.newFolder("serie");
        // Folders and names starting with a dot are skipped. A missing folder yields an empty
        // list, not null as listDirectory returns.
        assertEquals(Arrays.asList(image), d.listFile(tmp.getRoot().getPath()));
        assertTrue(d.listFile(new File(tmp.getRoot(), "absent").getPath()).isEmpty());
    }

    @Test
    public void createCopyAndExistence() throws Exception {
        Directory d = new Directory();
        File target = new File(tmp.getRoot(), "a/b/c");
        assertFalse(d.ExistenceDirectory(target.getPath()));
        // Creates all three nested levels in one call.
        d.CreateDirectory(target.getPath());
        assertTrue(d.ExistenceDirectory(target.getPath()));
        File image = DicomData.image(tmp.newFolder("src"), "IMG1", "MARTIN^ANNE", "S");
        d.CopyFileToDirectory(image.getPath(), target.getPath());
        assertEquals("MARTIN^ANNE", DicomData.tag(new File(target, "IMG1"), "PatientName"));
        // Copying leaves the source file in place.
        assertTrue(image.exists());
    }
}
