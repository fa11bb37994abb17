/*
 * Runs a Swing tool that exports the DICOM files of one patient at a time: it copies them into
 * per-series folders under a destination, removes or rewrites chosen tags in the copies, and
 * passes the copied paths to FichierDicom.CreateDicomDir. A startup frame chooses between Auto
 * mode, which reads a CD under /Volumes/CDP/ and is offered only when os.name contains MAC, and
 * Manual mode. In Manual mode the Source menu picks either a DICOMDIR file or a plain folder.
 * Extraction fills the form from the source's first file, the > button moves to the next unseen
 * patient name, the + dialog adds extra tag rows, and Start runs Process on a worker thread. All
 * code reaches the single frame through the static field window, and the steps share the flags
 * AutoDetectionCD and DICOMDIRSelection, the path PathDirDicomFiles and the stored PatientName, so
 * a source must be extracted before > or Start can work.
 */
package valrovia;

import com.pixelmed.dicom.AttributeList;
import com.pixelmed.dicom.DicomException;
import com.pixelmed.dicom.TagFromName;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

/**
 * Classe d'affichage graphique sur l'écran apparaissant à l'utilisateur
 */

public final class valrovia_2 extends JFrame {
    
    /**
     * Set by setAutoDetection from the startup frame: true for the Auto button, false for Manual.
     * When true, Process and FunctionButtonNextPatient take their file list from the DICOMDIR path
     * in PathDirDicomFiles and ignore DICOMDIRSelection.
     */
    private boolean AutoDetectionCD;
    /**
     * Chooses between the two manual sources. True reads a DICOMDIR file named in the Source
     * field; false lists every file of the Source folder. The constructor and the Manual button
     * set it to true, and the two Source menu items flip it. It matters only while AutoDetectionCD
     * is false.
     */
    private boolean DICOMDIRSelection;
    
    /**
     * variable lié a l'architecture du programme
     */
    static valrovia_2 window = new valrovia_2(0);
    /**
     * Startup frame built by AffichageTopLevel. The Auto and Manual buttons hide it and show the
     * main window, and AccueilFunction shows it again.
     */
    JFrame frame = new JFrame("Démarrage");
    /**
     * Thread started by the Auto button, paused with suspend by AccueilFunction, resumed on the
     * next Auto click, and stopped by CDLoading. Static fields initialize in textual order, so
     * this is still null while window is being built above; only the button listeners, which run
     * later, read it.
     */
    final static Loading l = new Loading("/Volumes/CDP/");
    /**
     * Source path of the loaded data, set only in ExtractionDICOM. It holds the DICOMDIR file path
     * in Auto mode and in manual DICOMDIR mode, and the folder path in folder mode. Process and
     * FunctionButtonNextPatient rebuild their file lists from it, so both depend on an earlier
     * extraction.
     */
    private  String PathDirDicomFiles;
    /**
     * Receives every extra-attribute text field that AddNewLine creates.
     */
    private  Vector<JTextField> ListeTextField = new Vector<>();
    /**
     * Receives every extra-attribute checkbox that AddNewLine creates, in the same order as
     * ListeTextField.
     */
    private  Vector<JCheckBox> ListeCheckBox = new Vector<>();
    /**
     * Patient names that Process has already exported. Process skips them when collecting the
     * other patients found in the source, so ListOtherPatientName does not offer them again.
     */
    private  Vector<String> ListNameDejaFait = new Vector<>(); 
    /**
     * Patient name read by the last ExtractionFromFile. Process copies and anonymizes only the
     * files whose PatientName tag equals it, whatever the user has typed in the name field.
     */
    private  String PatientName = "";
    /**
     * Path of the file the form was filled from, kept by ExtractionFromFile so that AddNewLine
     * reads a new attribute's value from that same file.
     */
    private  String CheminFichier;
    /**
     * Count of extra attribute rows in jPanel. AddNewLine places row n at y = 135 + n*30 and then
     * increments the count. DeleteLineComponent and DeleteAllComponent decrement it once per
     * removed text field.
     */
    private  int NombreLignes = 0;
    /**
     * Loop index over ListeLigneDejaFaite, kept as a field rather than a local so that
     * DeleteLineComponent can step it back after removing the current entry.
     */
    private  int iterList;
    private  int tailleList;
    /**
     * Patient names the > button has already shown, filled by ExtractionDICOM and
     * FunctionButtonNextPatient. When no unseen name is left it is emptied, so the walk restarts
     * from the first file.
     */
    private  Vector <String > ListPatientNameDV = new Vector<>();
    private JMenuBar menuBar;
    private JMenu menu;
    private JMenu submenu;
    private JCheckBoxMenuItem cbMenuItem;

    /**
     * @param NewValue 
     *        Modifie la valeur de la variable AutoDetectionCD
     */
    public void setAutoDetection(boolean NewValue){
        this.AutoDetectionCD = NewValue;
    }
    
    /**
     * Leaves every Swing component field null because initComponents is not called; only the field
     * initializers run.
     */
    public valrovia_2() {
    }

    
    
    /**
     * Attributes picked in the attribute dialog, in the order added and without duplicates. The Ok
     * button makes the panel rows match this list, and several reset paths clear it.
     */
    final Vector<String> ListeAttributeDroit = new Vector<>();   
    /**
     * Liste d'attribut DICOM 
     */
    
    Vector <String> ListeAttribute  = new Vector<>(); 
    
    /**
     * Attributes that currently have a row in jPanel. The Ok button adds to it after AddNewLine
     * returns, DeleteLineComponent removes from it, and Process walks it to delete or overwrite
     * each extra tag in the copied files.
     */
    Vector <String> ListeLigneDejaFaite  = new Vector<>(); 
    
    
        /**
     * Crée la fenêtre principale
     * @param i permet de differencier le constructeur de la classe pour decomposer le programme
     */
    public valrovia_2(int i) {
        // Must run first, because every line below uses components that initComponents creates.
        initComponents();
        // Only the argument 0 performs the startup wiring; any other value just builds the
        // components.
        if( i == 0)
        {
            this.setLocationRelativeTo(null);
            // Installs the AWT MenuBar holding the Option and Source menus, not a Swing JMenuBar.
            this.setMenuBar(this.menuBar1);
            // Shows the startup frame. This window stays hidden until the Auto or Manual button
            // calls setVisible(true). The static field window is not assigned until this
            // constructor returns, so only code that runs later, such as the buttons' listeners,
            // may read it.
            AffichageTopLevel();
            // The + and > buttons stay disabled until ExtractionFromFile has filled the form from
            // a file.
            jButton_NewAttribut.setEnabled(false);
            jButton_NextPatient.setEnabled(false);
            menuItem_Accueil.setEnabled(true);
            jLabel_loading2.setVisible(false);
            // Matches the DICOMDIR menu item, which initComponents ticks by default.
            DICOMDIRSelection = true;
        }
    }
        
     /**
      * AWT menu items that make the Source menu act like a pair of radio buttons: their item
      * listeners keep the clicked item ticked and untick the other.
      */
     private CheckboxMenuItem checkboxMenuItem_DICOMDIR;
     private CheckboxMenuItem checkboxMenuItem_DICOMFolder;
    
    private JButton jButton_Accueil;
    private JButton jButton_Close;
    private JButton jButton_Destination;
    private JButton jButton_NewAttribut;
    private JButton jButton_NextPatient;
    private JCheckBox jCheckBox_InstitutionName;
    private JCheckBox jCheckBox_Manufacturer;
    private JCheckBox jCheckBox_PatientBirthDate;
    private JLabel jLabel1;
    private JLabel jLabel_Destination;
    private JLabel jLabel_Loading;
    private JLabel jLabel_PatientName;
    private JLabel jLabel_Source;
    private JLabel jLabel_WaitingCD;
    private JLabel jLabel_loading2;
    private JPanel jPanel;
    private JProgressBar jProgressBar;
    private JScrollPane jScrollPane1_1;
    private JTextField jTextField_Destination;
    private JTextField jTextField_InstitutionName;
    private JTextField jTextField_Manufacturer;
    private JTextField jTextField_PatientBirthDate;
    private JTextField jTextField_PatientName;
    private JTextField jTextField_Source;
    private JToggleButton jToggleButton1;
    private JToggleButton jToggleButton_Cancel;
    private JToggleButton jToggleButton_Source;
    private JToggleButton jToggleButton_Start;
    private JToolBar jToolBar1;
    private MenuBar menuBar1;
    private MenuItem menuItem_Accueil;
    private MenuItem menuItem_Close;
    private Menu menu_Option;
    private Menu menu_Source;

        /**
     *  Boucle d'initialisation de l'interface graphique 
     */
    private void initComponents() {

        // Creates every component before any property is set, so the listeners and layouts below
        // can refer to any of them.
        menuBar1 = new MenuBar();
        menu_Option = new Menu();
        menuItem_Accueil = new MenuItem();
        menuItem_Close = new MenuItem();
        menu_Source = new Menu();
        checkboxMenuItem_DICOMFolder = new CheckboxMenuItem();
        checkboxMenuItem_DICOMDIR = new CheckboxMenuItem();
        jLabel_Destination = new JLabel();
        jTextField_Destination = new JTextField();
        jButton_Destination = new JButton();
        jProgressBar = new JProgressBar();
        jToggleButton_Cancel = new JToggleButton();
        jToggleButton_Start = new JToggleButton();
        jLabel_Source = new JLabel();
        jTextField_Source = new JTextField();
        jToggleButton_Source = new JToggleButton();
        jToolBar1 = new JToolBar();
        jButton_Accueil = new JButton();
        jLabel1 = new JLabel();
        jButton_Close = new JButton();
        jButton_NewAttribut = new JButton();
        jScrollPane1_1 = new JScrollPane();
        jPanel = new JPanel();
        jLabel_WaitingCD = new JLabel();
        jLabel_PatientName = new JLabel();
        jTextField_PatientName = new JTextField();
        jCheckBox_InstitutionName = new JCheckBox();
        jCheckBox_PatientBirthDate = new JCheckBox();
        jCheckBox_Manufacturer = new JCheckBox();
        jTextField_InstitutionName = new JTextField();
        jLabel_Loading = new JLabel();
        jTextField_PatientBirthDate = new JTextField();
        jTextField_Manufacturer = new JTextField();
        jButton_NextPatient = new JButton();
        jLabel_loading2 = new JLabel();
        jToggleButton1 = new JToggleButton();

        menu_Option.setLabel("Option");
        // Forwards to menu_OptionActionPerformed, which is empty; the items inside the menu carry
        // their own listeners.
        menu_Option.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menu_OptionActionPerformed(evt);
            }
        });
        menuItem_Accueil.setActionCommand("Accueil");
        menuItem_Accueil.setLabel("Accueil");
        menuItem_Accueil.setName("");
        menuItem_Accueil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItem_AccueilActionPerformed(evt);
            }
        });
        menu_Option.add(menuItem_Accueil);

        menuItem_Close.setActionCommand("Close");
        menuItem_Close.setLabel("Close");
        menuItem_Close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItem_CloseActionPerformed(evt);
            }
        });
        menu_Option.add(menuItem_Close);

        menuBar1.add(menu_Option);

        menu_Option.getAccessibleContext().setAccessibleParent(this);

        menu_Source.setActionCommand("Source");
        menu_Source.setLabel("Source");
        menu_Source.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menu_SourceActionPerformed(evt);
            }
        });

        checkboxMenuItem_DICOMFolder.setActionCommand("DICOMFolder");
        checkboxMenuItem_DICOMFolder.setLabel("DICOM Folder");
        // Item events drive the mode switch; the action listener added next calls an empty
        // handler.
        checkboxMenuItem_DICOMFolder.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkboxMenuItem_DICOMFolderItemStateChanged(evt);
            }
        });
        checkboxMenuItem_DICOMFolder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxMenuItem_DICOMFolderActionPerformed(evt);
            }
        });
        menu_Source.add(checkboxMenuItem_DICOMFolder);
        checkboxMenuItem_DICOMFolder.getAccessibleContext().setAccessibleName("DICOMFolder");

        checkboxMenuItem_DICOMDIR.setActionCommand("DICOMDIR");
        checkboxMenuItem_DICOMDIR.setLabel("DICOMDIR");
        // Starts ticked to agree with DICOMDIRSelection, which the constructor sets to true.
        checkboxMenuItem_DICOMDIR.setState(true);
        checkboxMenuItem_DICOMDIR.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkboxMenuItem_DICOMDIRItemStateChanged(evt);
            }
        });
        menu_Source.add(checkboxMenuItem_DICOMDIR);

        menuBar1.add(menu_Source);

        // Closing the main window ends the whole program, the same as the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Anonymisation des patients");
        setBackground(new Color(255, 255, 255));
        setName("Form"); 

        jLabel_Destination.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        jLabel_Destination.setText("Destination");
        jLabel_Destination.setName("jLabel_Destination");

        // Disabled, so the path is set only through the chooser button beside it; the reset paths
        // clear it to an empty string.
        jTextField_Destination.setEnabled(false);
        jTextField_Destination.setName("jTextField_Destination");

        jButton_Destination.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        jButton_Destination.setText("...");
        jButton_Destination.setName("jButton_Destination");
        jButton_Destination.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_DestinationActionPerformed(evt);
            }
        });

        jProgressBar.setName("jProgressBar");
        jProgressBar.setRequestFocusEnabled(false);
        // Draws the percentage text that Process sets with setValue.
        jProgressBar.setStringPainted(true);

        jToggleButton_Cancel.setLabel("Cancel");
        jToggleButton_Cancel.setName("jToggleButton_Cancel"); 
        jToggleButton_Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_CancelActionPerformed(evt);
            }
        });

        jToggleButton_Start.setText("Start");
        jToggleButton_Start.setName("jToggleButton_Start"); 
        jToggleButton_Start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_StartActionPerformed(evt);
            }
        });

        jLabel_Source.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        jLabel_Source.setText("Source DICOMDIR");
        jLabel_Source.setName("jLabel_Source");

        jTextField_Source.setEnabled(false);
        jTextField_Source.setName("jTextField_Source");

        jToggleButton_Source.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        jToggleButton_Source.setText("...");
        jToggleButton_Source.setName("jToggleButton_Source");
        jToggleButton_Source.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton_SourceActionPerformed(evt);
            }
        });

        jToolBar1.setBackground(Color.gray);
        jToolBar1.setRollover(true);
        jToolBar1.setName("jToolBar1");

        jButton_Accueil.setText("Accueil");
        jButton_Accueil.setFocusable(false);
        jButton_Accueil.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_Accueil.setName("jButton_Accueil");
        jButton_Accueil.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_Accueil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AccueilActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_Accueil);

        jLabel1.setText("    ");
        jLabel1.setName("jLabel1");
        jToolBar1.add(jLabel1);

        jButton_Close.setText("Close");
        jButton_Close.setFocusable(false);
        jButton_Close.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_Close.setName("jButton_Close");
        jButton_Close.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_Close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_CloseActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_Close);

        jButton_NewAttribut.setText("+");
        jButton_NewAttribut.setName("jButton_NewAttribut"); 
        jButton_NewAttribut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_NewAttributActionPerformed(evt);
            }
        });

        jScrollPane1_1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1_1.setName("jScrollPane1_1");

        jPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel.setAutoscrolls(true);
        jPanel.setName("jPanel");
        // The width 660 matches the width AddNewLine uses. The height starts at 0, and AddNewLine
        // raises it by 30 per row so the surrounding scroll pane can reach new rows.
        jPanel.setPreferredSize(new Dimension(660, 0));
        jPanel.setVerifyInputWhenFocusTarget(false);

        jLabel_WaitingCD.setFont(new Font("Lucida Grande", Font.BOLD, 14));
        jLabel_WaitingCD.setText("Waiting for Patient's CD . . .");
        jLabel_WaitingCD.setName("jLabel_WaitingCD");

        jLabel_PatientName.setText("PatientName");
        jLabel_PatientName.setName("jLabel_PatientName");

        jTextField_PatientName.setName("jTextField_PatientName");

        jCheckBox_InstitutionName.setText("InstitutionName");
        jCheckBox_InstitutionName.setName("jCheckBox_InstitutionName");
        jCheckBox_InstitutionName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_InstitutionNameActionPerformed(evt);
            }
        });

        jCheckBox_PatientBirthDate.setText("PatientBirthDate");
        jCheckBox_PatientBirthDate.setToolTipText("");
        jCheckBox_PatientBirthDate.setName("jCheckBox_PatientBirthDate");
        jCheckBox_PatientBirthDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_PatientBirthDateActionPerformed(evt);
            }
        });

        jCheckBox_Manufacturer.setActionCommand("jCheckBox_Manufacturer");
        jCheckBox_Manufacturer.setLabel("Manufacturer");
        jCheckBox_Manufacturer.setName("jCheckBox_Manufacturer");
        jCheckBox_Manufacturer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_ManufacturerActionPerformed(evt);
            }
        });

        jTextField_InstitutionName.setToolTipText("");
        jTextField_InstitutionName.setName("jTextField_InstitutionName");

        // The spinner is loaded from the classpath. getResource returns null when the image is
        // missing, and the icon cannot then be built, so the resource must ship with the classes.
        jLabel_Loading.setIcon(new ImageIcon(getClass().getResource("/valrovia/newpackage/ajax-loader.gif")));
        jLabel_Loading.setName("jLabel_Loading");

        jTextField_PatientBirthDate.setName("jTextField_PatientBirthDate");

        jTextField_Manufacturer.setName("jTextField_Manufacturer");

        // Lays out the fixed form. The waiting label sits on top. Below it, a left column holds
        // four text fields 240 px wide (PatientName, InstitutionName, Manufacturer,
        // PatientBirthDate) with the spinner offset 190 px. A right column holds the PatientName
        // label and three checkboxes.
        GroupLayout jPanelLayout = new GroupLayout(jPanel);
        jPanel.setLayout(jPanelLayout);
        jPanelLayout.setHorizontalGroup(
            jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLayout.createSequentialGroup()
                .addGap(175, 175, 175)
                .addComponent(jLabel_WaitingCD))
            .addGroup(jPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField_PatientName, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField_InstitutionName, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField_Manufacturer, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField_PatientBirthDate, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelLayout.createSequentialGroup()
                        .addGap(190, 190, 190)
                        .addComponent(jLabel_Loading)))
                .addGap(6, 6, 6)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jLabel_PatientName))
                    .addComponent(jCheckBox_InstitutionName)
                    .addComponent(jCheckBox_Manufacturer)
                    .addComponent(jCheckBox_PatientBirthDate))
                )
        );
        // Vertically, the field column, the spinner and the label column all start 6 px below the
        // waiting label. PatientBirthDate is placed 90 px down on its own so that it sits below
        // the other three fields.
        jPanelLayout.setVerticalGroup(
            jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel_WaitingCD)
                .addGap(6, 6, 6)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelLayout.createSequentialGroup()
                    .addComponent(jTextField_PatientName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(jTextField_InstitutionName, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addGap(7, 7, 7)  
                    .addComponent(jTextField_Manufacturer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .addGroup(jPanelLayout.createSequentialGroup()
                    .addGap(90, 90, 90)
                    .addComponent(jTextField_PatientBirthDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .addGroup(jPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel_Loading))
                    .addGroup(jPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel_PatientName)
                    .addGap(4, 4, 4)  
                    .addComponent(jCheckBox_InstitutionName)
                    .addGap(10, 10, 10)  
                    .addComponent(jCheckBox_Manufacturer)
                    .addGap(6, 6, 6)  
                    .addComponent(jCheckBox_PatientBirthDate))
                ))
        );

        // jPanel becomes the scroll pane's view, so its preferred height decides how far the user
        // can scroll.
        jScrollPane1_1.setViewportView(jPanel);

        jButton_NextPatient.setText(">");
        jButton_NextPatient.setName("jButton_NextPatient"); 
        jButton_NextPatient.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_NextPatientActionPerformed(evt);
            }
        });

        // Second spinner, which jButton_NextPatientActionPerformed shows while the > button is
        // hidden.
        jLabel_loading2.setIcon(new ImageIcon(getClass().getResource("/valrovia/newpackage/ajax-loader_2.gif")));
        jLabel_loading2.setName("jLabel_loading2");

        jToggleButton1.setEnabled(false);
        jToggleButton1.setName("jToggleButton1");

        // Main window layout, top to bottom: the toolbar, the Source row, the Destination row,
        // then the + button beside the scrollable attribute panel with > and its spinner on the
        // right, then the progress bar, and finally Cancel and Start.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 701, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jLabel_Source, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jTextField_Source, GroupLayout.PREFERRED_SIZE, 453, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jToggleButton_Source, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                )
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jLabel_Destination, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jTextField_Destination, GroupLayout.PREFERRED_SIZE, 453, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jButton_Destination, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                )
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jButton_NewAttribut, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(jScrollPane1_1, GroupLayout.PREFERRED_SIZE, 538, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton_NextPatient, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel_loading2))
                    )
                )
            .addGroup(layout.createSequentialGroup()
                .addGap(140, 140, 140)
                .addComponent(jProgressBar, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
                )
            .addGroup(layout.createSequentialGroup()
                .addGap(60, 60, 60)
                .addComponent(jToggleButton_Cancel, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addGap(381, 381, 381)
                .addComponent(jToggleButton_Start, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                )
        );
        // Cancel and Start share one baseline-aligned row, each 49 px tall, separated from the
        // progress bar by the layout's UNRELATED gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel_Source))
                    .addComponent(jTextField_Source, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jToggleButton_Source))
                    )
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(jLabel_Destination))
                    .addComponent(jTextField_Destination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jButton_Destination))
                    )
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton_NewAttribut)
                    .addComponent(jScrollPane1_1, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(54, 54, 54)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton_NextPatient, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel_loading2))
                            )
                        )
                    )
                .addGap(16, 16, 16)
                .addComponent(jProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton_Cancel, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jToggleButton_Start, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(18, 18, 18)
                
            )
        );

        // Sizes the frame from the preferred sizes fixed in the two layouts.
        pack();
    
}

        /**
     * Bouton permettant d'ouvrir la boite de dialogue permettant de choisir le répertoire de DESTINATION
     * S'execute lorsque vous appuyé sur le bouton . . .
     */
    private void jButton_DestinationActionPerformed(ActionEvent evt) {
        
        JFileChooser chooser = new JFileChooser();
        // Directories only, because Process creates a folder named after the patient inside the
        // chosen one.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Blocks until the dialog closes. Only a confirmed choice changes the Destination field,
        // so cancelling keeps the previous path.
        int returnVal = chooser.showOpenDialog(this);
        
        
        if(returnVal == JFileChooser.APPROVE_OPTION) {          //Lance le Jfile 
            File file = chooser.getSelectedFile();           //Permet de recuperer le path du fichier
            jTextField_Destination.setText(file.getPath());
        }
    }

    /**
     * Bouton permettant d'arrêter le programme
     * S'execute lorsque vous appuyer sur cancel
     */
    private void jToggleButton_CancelActionPerformed(ActionEvent evt) {
        // Ends the JVM immediately with exit status 1, including any export still running on
        // another thread.
        System.exit(1);
    }    

        /**
     * Bouton permettant d'appuyer sur Start
     * S'execute lorsque vous appuyer sur Start
     */
    private void jToggleButton_StartActionPerformed(ActionEvent evt) {
        
        // Process runs on its own thread so the window can repaint during the copy, while the
        // progress bar setup is queued on the event dispatch thread.
        Thread t1 = new Thread(){
            public void run(){
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        
                        // The range 0 to 100 matches the percentage Process computes.
                        valrovia_2.window.jProgressBar.setMinimum(0);
                        valrovia_2.window.jProgressBar.setMaximum(100);
                        valrovia_2.window.jProgressBar.setVisible(true);
                        
                    }
                });
            }
        };
        t1.start();
        Thread t2 = new Thread(){
            public void run(){
                    Process();
            }
        };
        t2.start();
    }

        /**
     * Bouton permettant d'ouvrir la boite de dialogue permettant de choisir le répertoire des fichiers DICOM
     * S'execute lorsque vous appuyé sur le bouton . . .
     */
    
    private void jToggleButton_SourceActionPerformed(ActionEvent evt) {

        JFileChooser chooser = new JFileChooser();
        // Accepts both files and directories, because DICOMDIR mode expects the DICOMDIR file
        // itself and folder mode a directory of DICOM files.
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        int returnVal = chooser.showOpenDialog(this);
        
        
        // If the dialog is cancelled, the Source field keeps its earlier text, and the check below
        // still reruns extraction on that path when it is not empty.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        File file = chooser.getSelectedFile();
        valrovia_2.window.jTextField_Source.setText(file.getPath());
        }
        
        if(!valrovia_2.window.jTextField_Source.getText().equals(""))
        {
            // Extraction reads files, so it runs on a separate thread. Passing false selects the
            // manual branch, which then picks DICOMDIR or folder from DICOMDIRSelection.
            new Thread() {public void run()
                        {
                            try {
                                valrovia_2.window.ExtractionDICOM(false);
                            } catch (IOException ex) {
                                Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            catch (DicomException ex) {
                                Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
            }.start();
        }
        
    }

        /**
     * Bouton permettant d'ouvrir un formulaire
     */
    private void jButton_NewAttributActionPerformed(ActionEvent evt) {
         // Builds a three-column dialog: the loaded file's attributes on the left, the chosen ones
         // on the right, and Add, Remove and Ok in between.
         final JFrame frameattribute = new JFrame("Liste des attributs");
         final JPanel midpanel = new JPanel();
         final JList<String> leftlist = new JList<>();
         final JList<String> rightlist = new JList<>();
         final JButton button_add = new JButton(">> Add");
         final JButton button_remove = new JButton("<< Remove");
         final JButton button_ok = new JButton("Ok");
         
        
         JScrollPane Scrollbargauche = new JScrollPane (leftlist);
         JScrollPane Scrollbardroite = new JScrollPane (rightlist);
        

        
         // The left scroll pane is added again below once the grid layout is set. Adding a
         // component to the parent it already has moves it rather than duplicating it.
         frameattribute.add(Scrollbargauche);
         frameattribute.setSize(650,300);
         frameattribute.setResizable(false);
         frameattribute.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
         midpanel.setLayout(new GridLayout(3,1));
         frameattribute.setLayout(new GridLayout(1,3));
         frameattribute.add(Scrollbargauche);
         frameattribute.add(midpanel);
         frameattribute.add(Scrollbardroite);
         midpanel.add(button_add);
         midpanel.add(button_remove);
         midpanel.add(button_ok);
         
         
         // The right list first shows the attributes that already have rows; after Add or Remove
         // it shows ListeAttributeDroit instead.
         rightlist.setListData(ListeLigneDejaFaite);
         // ListeAttribute holds the tag names of the loaded file, set by ExtractionFromFile.
         leftlist.setListData(ListeAttribute);
         
         frameattribute.setVisible(true);
         frameattribute.setLocationRelativeTo(null);
         
         button_add.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                boolean attribut_a_droite = false;
                // Appends each selected attribute to ListeAttributeDroit unless an equal string is
                // already there, resetting the flag after each item. Example: a right list of
                // [PatientID] and a selection of [PatientID, StudyDate] gives [PatientID,
                // StudyDate].
                List <String> stringList = leftlist.getSelectedValuesList();
                
                for(int i = 0 ; i< stringList.size(); i++)
                {
                    for(int j = 0 ; j< ListeAttributeDroit.size(); j++)
                    {
                        if (ListeAttributeDroit.get(j).equals(stringList.get(i))) {
                            attribut_a_droite=true;
                            break;
                        }
                    }

                    if (!attribut_a_droite)
                    {
                        ListeAttributeDroit.add(stringList.get(i));
                    }

                    attribut_a_droite=false;
                }
                
                rightlist.setListData(ListeAttributeDroit);
                
            }
        });
         
        button_remove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // getSelectedIndices returns the indices in increasing order.
                int[] tabint = rightlist.getSelectedIndices();
                
                
                // Removes from the highest selected index down, so each removal leaves the lower
                // indices valid. Example: a selection of [1, 3] removes index 3 first, then index
                // 1.
                for (int i = tabint.length ; i > 0; i--){

                    ListeAttributeDroit.remove(tabint[i-1]);
                }
                
                rightlist.setListData(ListeAttributeDroit);

            }
          });
         
        button_ok.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                
                // First pass: creates a row for each chosen attribute that has none yet, and
                // records it in ListeLigneDejaFaite only after AddNewLine returns without
                // throwing.
                for(int i =0; i < ListeAttributeDroit.size() ; i++)
                {  
                    try {
                        if(!ListeLigneDejaFaite.contains(ListeAttributeDroit.get(i))){
                            valrovia_2.window.AddNewLine("JCheckBox_"+ListeAttributeDroit.get(i), "JTextField_"+ListeAttributeDroit.get(i));
                            ListeLigneDejaFaite.add(ListeAttributeDroit.get(i));
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (DicomException ex) {
                        Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                
                // Second pass: removes rows whose attribute was taken out of the right list. The
                // loop uses the shared field iterList because DeleteLineComponent removes the
                // current entry and decrements iterList, so the next increment re-examines the
                // entry that shifted into this slot. Example: rows [A, B, C] and chosen [A, C]. At
                // index 1, B is deleted and the list becomes [A, C]; iterList drops to 0 and then
                // rises to 1, so C is checked next.
                for(valrovia_2.window.iterList = 0; valrovia_2.window.iterList < ListeLigneDejaFaite.size(); valrovia_2.window.iterList++)
                {
                    if(!ListeAttributeDroit.contains(ListeLigneDejaFaite.get(valrovia_2.window.iterList)))
                    {
                        valrovia_2.window.DeleteLineComponent(valrovia_2.window.jPanel, ListeLigneDejaFaite.get(valrovia_2.window.iterList), valrovia_2.window.iterList);
                    }
                    
                }
                
                // Revalidates and repaints once, after all additions and removals, then closes the
                // dialog.
                valrovia_2.window.jPanel.validate();
                valrovia_2.window.jPanel.repaint();
                frameattribute.dispose();
            }
          });
            
    }
    
        /**
     * Bouton permettant d'executer la fonction AccueilFunction
     */
    private void jButton_AccueilActionPerformed(ActionEvent evt) {
        AccueilFunction();
    }

        /**
     * Bouton permettant de fermer le programme
     */
    private void jButton_CloseActionPerformed(ActionEvent evt) {
        // Same exit as Cancel, with status 1.
        System.exit(1);
    }
    
        /**
     * Menu Option : aucune action
     */
    private void menu_OptionActionPerformed(ActionEvent evt) {
        
    }

        /**
     * Bouton permettant d'executer la fonction AccueilFunction
     */
    private void menuItem_AccueilActionPerformed(ActionEvent evt) {
        AccueilFunction();
    }

        /**
     * Bouton permettant de fermer le programme
     */
    private void menuItem_CloseActionPerformed(ActionEvent evt) {
        System.exit(1);
    }

        /**
     * Bouton permettant de choisir le source en mode repertoire de fichiers DICOM
     */
    private void checkboxMenuItem_DICOMFolderItemStateChanged(ItemEvent evt) {
       
        // An AWT CheckboxMenuItem toggles itself when clicked, so clicking the item that is
        // already ticked would untick it. Setting it back keeps exactly one source mode ticked.
        if(! valrovia_2.window.checkboxMenuItem_DICOMFolder.getState())
        {
            valrovia_2.window.checkboxMenuItem_DICOMFolder.setState(true);
        }
        
        // Switching mode discards the loaded patient. The extra rows, both attribute lists, the
        // source and destination paths and the form values are cleared, and the form is hidden
        // behind the waiting label.
        valrovia_2.window.ListeLigneDejaFaite.removeAllElements();
        valrovia_2.window.ListeAttributeDroit.removeAllElements();
        valrovia_2.window.DeleteAllComponent(valrovia_2.window.jPanel);
        
        valrovia_2.window.jProgressBar.setVisible(false);
        
        valrovia_2.window.jLabel_WaitingCD.setVisible(true);
        valrovia_2.window.jLabel_WaitingCD.setText("Waiting for DICOM data . . .");
        valrovia_2.window.jLabel_Loading.setVisible(true);
        
        valrovia_2.window.jTextField_InstitutionName.setVisible(false);
        valrovia_2.window.jTextField_Manufacturer.setVisible(false);
        valrovia_2.window.jTextField_PatientName.setVisible(false);
        valrovia_2.window.jTextField_PatientBirthDate.setVisible(false);
        valrovia_2.window.jLabel_PatientName.setVisible(false);
        valrovia_2.window.jCheckBox_InstitutionName.setVisible(false);
        valrovia_2.window.jCheckBox_Manufacturer.setVisible(false);
        valrovia_2.window.jCheckBox_PatientBirthDate.setVisible(false);
        
        valrovia_2.window.jTextField_Source.setText("");
        valrovia_2.window.jTextField_Destination.setText("");
        valrovia_2.window.jTextField_InstitutionName.setText("");
        valrovia_2.window.jTextField_Manufacturer.setText("");
        valrovia_2.window.jTextField_PatientName.setText("");
        valrovia_2.window.jTextField_PatientBirthDate.setText("");
        
        valrovia_2.window.jCheckBox_InstitutionName.setSelected(false);
        valrovia_2.window.jCheckBox_Manufacturer.setSelected(false);
        valrovia_2.window.jCheckBox_PatientBirthDate.setSelected(false);
        
        // setState on a CheckboxMenuItem does not fire an item event, so unticking the DICOMDIR
        // item here does not run its handler.
        valrovia_2.window.DICOMDIRSelection=false;
        valrovia_2.window.checkboxMenuItem_DICOMDIR.setState(false);
        // Folder mode: with DICOMDIRSelection false, ExtractionDICOM, Process and
        // FunctionButtonNextPatient list the folder instead of reading a DICOMDIR.
        valrovia_2.window.jLabel_Source.setText("Source DICOM Folder");
        
    }
    
        /**
     * Bouton permettant de chosir le source en mode DICOMDIR
     */
    private void checkboxMenuItem_DICOMDIRItemStateChanged(ItemEvent evt) {
        // Mirror of the DICOM Folder handler; it keeps this item ticked even when it is clicked
        // while already ticked.
        if(! valrovia_2.window.checkboxMenuItem_DICOMDIR.getState())
        {
            valrovia_2.window.checkboxMenuItem_DICOMDIR.setState(true);
        }
        
        // Clears the same state as the folder switch, so after any switch the user must choose a
        // new Source.
        valrovia_2.window.ListeLigneDejaFaite.removeAllElements();
        valrovia_2.window.ListeAttributeDroit.removeAllElements();
        valrovia_2.window.DeleteAllComponent(valrovia_2.window.jPanel);
        
        valrovia_2.window.jProgressBar.setVisible(false);
        
        valrovia_2.window.jLabel_WaitingCD.setVisible(true);
        valrovia_2.window.jLabel_WaitingCD.setText("Waiting for DICOM data . . .");
        valrovia_2.window.jLabel_Loading.setVisible(true);
        
        valrovia_2.window.jTextField_InstitutionName.setVisible(false);
        valrovia_2.window.jTextField_Manufacturer.setVisible(false);
        valrovia_2.window.jTextField_PatientName.setVisible(false);
        valrovia_2.window.jTextField_PatientBirthDate.setVisible(false);
        valrovia_2.window.jLabel_PatientName.setVisible(false);
        valrovia_2.window.jCheckBox_InstitutionName.setVisible(false);
        valrovia_2.window.jCheckBox_Manufacturer.setVisible(false);
        valrovia_2.window.jCheckBox_PatientBirthDate.setVisible(false);
        
        valrovia_2.window.jTextField_Source.setText("");
        valrovia_2.window.jTextField_Destination.setText("");
        valrovia_2.window.jTextField_InstitutionName.setText("");
        valrovia_2.window.jTextField_Manufacturer.setText("");
        valrovia_2.window.jTextField_PatientName.setText("");
        valrovia_2.window.jTextField_PatientBirthDate.setText("");
        
        valrovia_2.window.jCheckBox_InstitutionName.setSelected(false);
        valrovia_2.window.jCheckBox_Manufacturer.setSelected(false);
        valrovia_2.window.jCheckBox_PatientBirthDate.setSelected(false);
        
        // Back to DICOMDIR mode; the folder item is unticked without firing its handler.
        valrovia_2.window.DICOMDIRSelection = true;
        valrovia_2.window.checkboxMenuItem_DICOMFolder.setState(false);
        valrovia_2.window.jLabel_Source.setText("Source DICOMDIR");
          
    }

        /**
     * Bouton permettant de modifier la valeur du champ Manufacturer
     */
    private void jCheckBox_ManufacturerActionPerformed(ActionEvent evt) {
        // A ticked checkbox means Process removes the tag, so the text value would be ignored and
        // the field is disabled. Unticking enables the field again for a replacement value.
        if(valrovia_2.window.jCheckBox_Manufacturer.isSelected())
        {
            jTextField_Manufacturer.setEnabled(false);
        }
        else{
            jTextField_Manufacturer.setEnabled(true);
        }
    }

        /**
     * Bouton permettant de modifier la valeur du champ PatientBirthDate
     */
    private void jCheckBox_PatientBirthDateActionPerformed(ActionEvent evt) {
        // Same rule as Manufacturer: ticked removes PatientBirthDate in Process, so the field is
        // disabled.
        if(valrovia_2.window.jCheckBox_PatientBirthDate.isSelected())
        {
            jTextField_PatientBirthDate.setEnabled(false);
        }
        else{
            jTextField_PatientBirthDate.setEnabled(true);
        }
    }
    
        /**
     * Bouton permettant de modifier la valeur du champ InstitutionName
     */
    private void jCheckBox_InstitutionNameActionPerformed(ActionEvent evt) {
        // Same rule for InstitutionName: ticked removes the tag, unticked lets the field supply a
        // replacement.
        if(valrovia_2.window.jCheckBox_InstitutionName.isSelected())
        {
            valrovia_2.window.jTextField_InstitutionName.setEnabled(false);
        }
        else{
            valrovia_2.window.jTextField_InstitutionName.setEnabled(true);
        }
    }

        /**
     * Bouton permettant de lancer la BoutonActionNextPatient dans un processus parallèle pour pouvoir utiliser un label d'attente
     */
    private void jButton_NextPatientActionPerformed(ActionEvent evt) {
       
        // Hides > and disables Start and both Accueil controls, so the user cannot start an export
        // or reset the form while the search thread changes it. FunctionButtonNextPatient
        // re-enables them at its end.
        valrovia_2.window.jLabel_loading2.setVisible(true);
        valrovia_2.window.jButton_NextPatient.setVisible(false);
        valrovia_2.window.jToggleButton_Start.setEnabled(false);
        valrovia_2.window.jButton_Accueil.setEnabled(false);
        valrovia_2.window.menuItem_Accueil.setEnabled(false);
        
        // Copied to a final local because the anonymous Thread below can capture only final or
        // effectively final locals.
        final ActionEvent evt1 = evt;
        
        Thread tf = new Thread()
        {
           
            public void run()
            {
                FunctionButtonNextPatient(evt1);                             
                this.stop();
            }
        };
        tf.start();
    }

        /**
     * Menu Source : aucune action
     */
    private void menu_SourceActionPerformed(ActionEvent evt) {
        
    }

        /**
     * Action du menu DICOM Folder : aucune action, le changement d'état est géré par l'ItemListener
     */
    private void checkboxMenuItem_DICOMFolderActionPerformed(ActionEvent evt) {
    
    }

        /**
     * Bonton permettant de passer au patient suivant (la recherche)
     */
    public void FunctionButtonNextPatient(ActionEvent evt)
    {
                        // Removes the previous patient's extra attribute rows and forgets them
                        // before another file is loaded.
                        valrovia_2.window.DeleteAllComponent(valrovia_2.window.jPanel);//Suppresion des composant 
                        
                        valrovia_2.window.ListeLigneDejaFaite.removeAllElements();
                        
                        //Variable
                        FichierDicom fd = new FichierDicom("");
                        Vector <String> ListFiles = new Vector<>();
                        Vector <File> TmpVector = new Vector<>();
                        Directory d = new Directory();
                        String FileName = "";
                        String info;
                        boolean finB = false ;
                        try {
                            
                            // Builds the same file list as Process for the current source mode.
                            if(!valrovia_2.window.AutoDetectionCD)
                            {
                                if(!valrovia_2.window.DICOMDIRSelection)
                                {
                                    // Folder mode keeps the full paths from toString here. The
                                    // loop below strips everything up to the last slash and
                                    // prefixes PathDirDicomFiles, which gives the same result as
                                    // the getName call in Process.
                                    TmpVector = d.listFile(valrovia_2.window.jTextField_Source.getText());
                                    for(int i=0; i< TmpVector.size(); i++)
                                    {
                                        ListFiles.add(TmpVector.get(i).toString());
                                    }
                                }
                                else{
                                    fd.setCheminFichier(valrovia_2.window.PathDirDicomFiles);
                                    // The second argument is the folder holding the DICOMDIR, made
                                    // by deleting the file name from the path: /cd/DICOMDIR gives
                                    // /cd/.
                                    ListFiles = fd.GetListFileDicom(fd.RecuperationListeFichier(), valrovia_2.window.PathDirDicomFiles.replace("DICOMDIR", "").replace("//", ""));
                                }
                            }
                            else{
                                   fd.setCheminFichier(valrovia_2.window.PathDirDicomFiles);
                                   // Here the replace turns /Volumes/CDP/DICOMDIR into
                                   // /Volumes/CDP.
                                   ListFiles = fd.GetListFileDicom(fd.RecuperationListeFichier(),valrovia_2.window.PathDirDicomFiles.replace("/DICOMDIR", ""));
                            }
                                // Reads each file's PatientName in list order and stops at the
                                // first name not yet in ListPatientNameDV. It loads that file into
                                // the form and records the name, so each click moves to exactly
                                // one new patient.
                                for(int l =0; l< ListFiles.size() ; l++){
                                    
                                          
                                        if(!valrovia_2.window.AutoDetectionCD)
                                        {
                                            if(valrovia_2.window.DICOMDIRSelection)
                                            {
                                                FileName = ListFiles.get(l);
                                            }
                                           else{
                                                // Example: /data/in/IMG001 is cut to IMG001 and
                                                // becomes PathDirDicomFiles followed by /IMG001.
                                                FileName = valrovia_2.window.PathDirDicomFiles+"/"+ListFiles.get(l).replaceAll(".*/","");
                                            }
                                        }
                                        else
                                        {
                                            FileName = ListFiles.get(l);
                                        }

                                         // Collapses doubled slashes, which appear when
                                         // PathDirDicomFiles already ends with a slash:
                                         // /in//IMG001 becomes /in/IMG001.
                                         FileName = FileName.replaceAll("//" , "/");                                      
                                        
                                         fd.setCheminFichier(FileName);
                                         info = fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.PatientName);

                                        if (!ListPatientNameDV.contains(info))
                                        {                                                
                                            valrovia_2.window.ExtractionFromFile(fd);                                              
                                            ListPatientNameDV.add(info);
                                            finB = true ;
                                            break;          
                                        }                        
                                }
                                

                                // No unseen name was left. The list is emptied and the click
                                // handler runs again, starting a new thread that rescans from the
                                // first file. This thread returns at once and leaves the buttons
                                // for the new thread to restore. Example: with A, B and C already
                                // shown, the next click finds none, clears the list, and the new
                                // pass loads A.
                                if(!finB){ 
                                    ListPatientNameDV.removeAllElements();
                                    jButton_NextPatientActionPerformed(evt);
                                    return;
                                }                 
                        }   catch (DicomException ex) {
                                // Failures while reading the DICOMDIR or a file are logged and
                                // reported, and the controls are still restored below.
                                Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                                JOptionPane.showMessageDialog(null, "Erreur d'excution du Script, merci de vÃ©rifier la source et la destination", "Erreur de compilation",JOptionPane.WARNING_MESSAGE);
                            }   catch (IOException ex) {
                                Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                                JOptionPane.showMessageDialog(null, "Erreur d'excution du Script, merci de vÃ©rifier la source et la destination", "Erreur de compilation",JOptionPane.WARNING_MESSAGE);
                            }                            
                        
                        // A single recorded name after the search means the list was emptied
                        // before it, as happens when the walk wraps around or when the source
                        // holds only one patient.
                        if( ListPatientNameDV.size() == 1)
                        {
                            JOptionPane.showMessageDialog(null,"Liste patient finie", "RÃ©sultat de la cherche",JOptionPane.WARNING_MESSAGE);
                        }
                        // Restores the controls disabled by jButton_NextPatientActionPerformed.
                        valrovia_2.window.jButton_NextPatient.setVisible(true);
                        valrovia_2.window.jToggleButton_Start.setEnabled(true);
                        valrovia_2.window.jButton_Accueil.setEnabled(true);
                        valrovia_2.window.menuItem_Accueil.setEnabled(true);
                        valrovia_2.window.jLabel_loading2.setVisible(true);
                 
    }


        /**
     * Fenêtre d'accueil du programme 
     */ 
    public void AffichageTopLevel()
    {
        
         // Auto mode reads a fixed /Volumes/CDP/ path, and its button is added only when os.name
         // contains MAC in any letter case.
         String property = System.getProperty("os.name");
         // Closing the startup frame ends the program.
         frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
         JLabel labelTL = new JLabel("Mode de dÃ©tection des fichiers DICOM");
         JButton jButtonAuto = new JButton("Auto");
         JButton jButtonManu = new JButton("Manual");
         JToolBar j1 = new JToolBar("");
         JPanel buttonBox = new JPanel();
         JPanel centreframe = new JPanel();

         j1.setBackground(Color.GRAY);
         labelTL.setFont(new Font(labelTL.getName(), Font.BOLD, 18));
         // Toolbar Close button. The exit is queued on the event dispatch thread and uses status
         // 1, like the other exits.
         j1.add(new JButton(new AbstractAction("Close") {

                        public void actionPerformed(ActionEvent e) {
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {
                                    System.exit(1);
                                }
                            });
                        }

                    }));
        
        if (property.toUpperCase().contains("MAC")) {
            buttonBox.add(jButtonAuto, BorderLayout.EAST);
            jButtonAuto.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){

                    // Starts l on the first click. After AccueilFunction has suspended it, a click
                    // resumes it. Once it has ended, for example after CDLoading stops it, a click
                    // starts a fresh Loading instead. The field l keeps the ended thread, so every
                    // later click also builds a new one.
                    if(l.getState() == Thread.State.NEW )
                    {
                        l.start();
                    }
                    else
                    {
                        if(l.isAlive())
                        {
                            l.resume();
                        }
                        else
                        {
                            Loading l1 = new Loading("/Volumes/CDP/");
                            l1.start();
                        }
                    }
                                            
                    // Auto mode always uses the CD's DICOMDIR. The Source menu is locked on
                    // DICOMDIR, the source row is hidden, and only the destination is chosen by
                    // hand.
                    valrovia_2.window.checkboxMenuItem_DICOMDIR.setEnabled(false);
                    valrovia_2.window.checkboxMenuItem_DICOMFolder.setEnabled(false);

                    valrovia_2.window.checkboxMenuItem_DICOMDIR.setState(true);
                    valrovia_2.window.checkboxMenuItem_DICOMFolder.setState(false);

                    valrovia_2.window.jLabel_Source.setVisible(false);
                    valrovia_2.window.jTextField_Source.setVisible(false);
                    valrovia_2.window.jToggleButton_Source.setVisible(false);
                    valrovia_2.window.jLabel_Destination.setVisible(true);
                    valrovia_2.window.jTextField_Destination.setVisible(true);
                    valrovia_2.window.jButton_Destination.setVisible(true);
                    valrovia_2.window.jLabel_WaitingCD.setVisible(true);
                    valrovia_2.window.jLabel_Loading.setVisible(true);
                    valrovia_2.window.jTextField_InstitutionName.setVisible(false);
                    valrovia_2.window.jTextField_Manufacturer.setVisible(false);
                    valrovia_2.window.jTextField_PatientName.setVisible(false);
                    valrovia_2.window.jTextField_PatientBirthDate.setVisible(false);
                    valrovia_2.window.jLabel_PatientName.setVisible(false);
                    valrovia_2.window.jCheckBox_InstitutionName.setVisible(false);
                    valrovia_2.window.jCheckBox_Manufacturer.setVisible(false);
                    valrovia_2.window.jCheckBox_PatientBirthDate.setVisible(false);
                    valrovia_2.window.jProgressBar.setVisible(false);
                    frame.setVisible(false);
                    valrovia_2.window.setVisible(true);
                    // Set after the thread has started and the window is shown; Process and
                    // FunctionButtonNextPatient read it when they run.
                    valrovia_2.window.setAutoDetection(true);
                    
                }
            });
        }
        
        // Manual mode is offered on every platform. It starts in DICOMDIR mode with both Source
        // menu items enabled.
        buttonBox.add(jButtonManu, BorderLayout.WEST);
        jButtonManu.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               
                valrovia_2.window.checkboxMenuItem_DICOMDIR.setEnabled(true);
                valrovia_2.window.checkboxMenuItem_DICOMFolder.setEnabled(true);
                           

                valrovia_2.window.checkboxMenuItem_DICOMDIR.setState(true);
                valrovia_2.window.checkboxMenuItem_DICOMFolder.setState(false);
                valrovia_2.window.DICOMDIRSelection = true;

                valrovia_2.window.jLabel_Source.setText("Source DICOMDIR");

                valrovia_2.window.jLabel_Source.setVisible(true);
                valrovia_2.window.jTextField_Source.setVisible(true);
                valrovia_2.window.jToggleButton_Source.setVisible(true);
                valrovia_2.window.jLabel_Destination.setVisible(true);
                valrovia_2.window.jTextField_Destination.setVisible(true);
                valrovia_2.window.jButton_Destination.setVisible(true);
                valrovia_2.window.jTextField_InstitutionName.setVisible(false);
                valrovia_2.window.jTextField_Manufacturer.setVisible(false);
                valrovia_2.window.jTextField_PatientName.setVisible(false);
                valrovia_2.window.jTextField_PatientBirthDate.setVisible(false);
                valrovia_2.window.jLabel_PatientName.setVisible(false);
                valrovia_2.window.jCheckBox_InstitutionName.setVisible(false);
                valrovia_2.window.jCheckBox_Manufacturer.setVisible(false);
                valrovia_2.window.jCheckBox_PatientBirthDate.setVisible(false);
                valrovia_2.window.jLabel_WaitingCD.setVisible(true);
                valrovia_2.window.jLabel_WaitingCD.setText("Waiting for DICOM data . . .");
                valrovia_2.window.jLabel_Loading.setVisible(true);
                valrovia_2.window.jProgressBar.setVisible(false);
                    
                frame.setVisible(false);
                valrovia_2.window.setVisible(true);
                // In Manual mode, ExtractionDICOM is started later by the Source chooser rather
                // than through l.
                valrovia_2.window.setAutoDetection(false);
            }
        });
        // Startup frame: a toolbar with Close on top, then a two-row grid holding the title label
        // and the button row.
        frame.add(centreframe, BorderLayout.CENTER);
        centreframe.setLayout(new GridLayout(2, 1));
        centreframe.add(labelTL);  
        // Replaces the font set on this label earlier in the method.
        labelTL.setFont(new Font("Berlin Sans FB Demi", Font.BOLD, 25));
        centreframe.add(buttonBox);
        labelTL.setBorder(new EmptyBorder(30, 130, 30, 30));
        frame.add(j1, BorderLayout.NORTH);
        // Same 701 px width as the main window's toolbar.
        frame.setSize(701, 397);
        frame.setVisible(true);
        frame.validate();
        frame.repaint();
        frame.setLocationRelativeTo(null);
    }

        /**
     * ajout formulaire liste des attributs
     */
    public  void AddNewLine(String NameCheckBox, String NameTextField) throws IOException, DicomException
    {        
                // Creates one attribute row: a text field at x 21 and a checkbox at x 272, both at
                // y = 135 + NombreLignes*30. Row 0 sits at 135 and row 2 at 195. The checkbox text
                // is the attribute name without the JCheckBox_ prefix, and the tag lookup below
                // uses the same name.
                final JTextField tf = new JTextField( "" );
                final JCheckBox cb = new JCheckBox();   
                
                // The uppercase JCheckBox_ and JTextField_ prefixes keep these names apart from
                // the built-in jCheckBox_ and jTextField_ components, which DeleteAllComponent
                // keeps and which the lookups in Process do not match.
                cb.setName(NameCheckBox);
                cb.setText(NameCheckBox.replace("JCheckBox_", ""));
                cb.setFont(window.getFont());
                tf.setName(NameTextField);
                tf.setSize(237,25);
                tf.setFont(window.getFont());
                cb.setSize(270,25);
                tf.setLocation(21, 135+NombreLignes*30);
                cb.setLocation(272,135+NombreLignes*30);
                // Same rule as the fixed rows: a ticked checkbox disables its field, because
                // Process then deletes the tag instead of writing the text.
                cb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        if(cb.isSelected())
                        {
                            tf.setEnabled(false);
                            

                        }
                       else{
                                tf.setEnabled(true);
                                              
                            }
                    }
                });

                
                window.jPanel.add(tf, BorderLayout.SOUTH);     //Ajout des Components au formulaire
                window.jPanel.add(cb, BorderLayout.SOUTH);  
                window.jPanel.setVisible(true);
                // The preferred height 175 + NombreLignes*30 is computed before the counter is
                // incremented, so it is 175 after the first row and 235 after the third.
                window.jPanel.setSize(670, 360+NombreLignes*30);
                window.jPanel.setPreferredSize( new Dimension( 660, 175+NombreLignes*30 ) );
                window.jPanel.validate();
                window.jPanel.repaint();
                
                
                ListeTextField.add(tf);
                ListeCheckBox.add(cb);                  //Les Components sont ajouté aux listes de controle
                // The row's value is read last, from the CheminFichier file, with the tag found by
                // name in the pixelmed dictionary.
                FichierDicom fd = new FichierDicom(window.CheminFichier);
                tf.setText(fd.LectureTag(fd.RecuperationListeFichier(),AttributeList.getDictionary().getTagFromName(NameCheckBox.replace("JCheckBox_", ""))));

                // Incremented only after the value is read, so the next row goes 30 px lower.
                NombreLignes++;
                
    }
    
        /**
     * Fonction permettant de préparer les fichier DICOM et de les créer puis de lancé la création du DICOMDIR
     */
    public void Process() 
    {
        // The name becomes both a folder name and the new PatientName tag, so only names accepted
        // by StringContainsSpecialCharacter are exported.
        if(!StringContainsSpecialCharacter(valrovia_2.window.jTextField_PatientName.getText()))
        {
                try {            
                   // Only Destination and PatientName are checked here; both must be non-empty.
                   if( !valrovia_2.window.jTextField_Destination.getText().equals("") && !valrovia_2.window.jTextField_PatientName.getText().equals("")){
                    
                    
                            //Variable
                       
                            String CheminSequence = "";
                            String FileName = "";
                            double pourcentage = 0;
                            int tailleListe = 0 ;
                           
                            Directory d = new Directory();
                            FichierDicom fd = new FichierDicom("");
                            
                            Vector <String> ListFiles = new Vector<>();            
                            Vector <File> TmpVector = new Vector<>();
                            Vector<Vector<String>> ListPathName = new Vector<Vector<String>>();
                            Vector<String> NewListFiles = new Vector<String>();

                                // Destination/PatientName is created once and holds every series
                                // folder created below.
                                if(!new File(valrovia_2.window.jTextField_Destination.getText()+"/"+valrovia_2.window.jTextField_PatientName.getText()).exists()){
                                    d.CreateDirectory(valrovia_2.window.jTextField_Destination.getText()+"/"+valrovia_2.window.jTextField_PatientName.getText());
                                }

                                // Same three-way source choice as ExtractionDICOM: the CD DICOMDIR
                                // in Auto mode, the chosen DICOMDIR, or every file of the chosen
                                // folder.
                                if(!valrovia_2.window.AutoDetectionCD)
                                {
                                    if(!valrovia_2.window.DICOMDIRSelection)
                                    {
                                        TmpVector = d.listFile(valrovia_2.window.jTextField_Source.getText());
                                        for(int i=0; i< TmpVector.size(); i++)
                                        {
                                            // Folder mode keeps only the file name here; the loop
                                            // rebuilds the full path from PathDirDicomFiles.
                                            ListFiles.add(TmpVector.get(i).getName());
                                        }
                                    }
                                    else{
                                        fd.setCheminFichier(valrovia_2.window.PathDirDicomFiles);
                                        ListFiles = fd.GetListFileDicom(fd.RecuperationListeFichier(), valrovia_2.window.PathDirDicomFiles.replace("DICOMDIR", "").replace("//", ""));
                                    }

                                }
                                else{
                                    fd.setCheminFichier(valrovia_2.window.PathDirDicomFiles);
                                    ListFiles = fd.GetListFileDicom(fd.RecuperationListeFichier(),valrovia_2.window.PathDirDicomFiles.replace("/DICOMDIR", ""));
                                }


                                System.err.println("*************************************************");
                                for(String s : ListFiles)
                                {
                                     System.err.println(s);
                                }
                                System.err.println("*************************************************");
                                // tailleListe is also the divisor in the progress computation.
                                // With an empty list the loop never runs, so the division never
                                // happens.
                                tailleListe = ListFiles.size(); 
                                // The array passed to CreateDicomDir starts with the patient's
                                // destination folder and the name DICOMDIR, followed by one
                                // Serie/filename entry per copied file.
                                NewListFiles.add(valrovia_2.window.jTextField_Destination.getText()+"/"+valrovia_2.window.jTextField_PatientName.getText());
                                NewListFiles.add("DICOMDIR");
                                String pn ="";
                                for(int i =0; i < tailleListe ;i++)
                                {    
                                    if(!valrovia_2.window.AutoDetectionCD)
                                    {
                                        if(valrovia_2.window.DICOMDIRSelection)
                                        {
                                            FileName = ListFiles.get(i);
                                        }
                                       else{
                                            FileName = valrovia_2.window.PathDirDicomFiles+"/"+ListFiles.get(i).replaceAll(".*/","");
                                        }
                                    }
                                    else
                                    {
                                        FileName = ListFiles.get(i);
                                    }

                                     FileName = FileName.replaceAll("//" , "/");
                                    
                                    
                                    fd.setCheminFichier(FileName);
                                    // La serie devient un seul dossier, dans celui du patient
                                    String Serie = fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.SeriesDescription).replaceAll("[/\\\\]|^\\.\\.$", "_");
                                    // Each file goes into a folder named after its
                                    // SeriesDescription. Every / or \ is replaced by _, and a
                                    // description that is exactly .. becomes _, so the name stays
                                    // a single path segment. Example: T1/AX gives T1_AX.
                                    CheminSequence = valrovia_2.window.jTextField_Destination.getText()+"/"+valrovia_2.window.jTextField_PatientName.getText()+"/"+Serie;
                                    pn = fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.PatientName);

                                    // Only files of the patient loaded into the form are exported,
                                    // and the match uses the stored PatientName, not the edited
                                    // text.
                                    if(pn.equals(valrovia_2.window.PatientName))
                                    {
                                        // Relative path recorded for the DICOMDIR, matching the
                                        // place where the copy lands.
                                        NewListFiles.add(Serie +"/"+ ListFiles.get(i).replaceAll(".*/",""));
                                        File Sequence = new File (CheminSequence);
                                        

                                        if (!Sequence.exists())
                                        {
                                            d.CreateDirectory(CheminSequence);
                                        }

                                        // The copy is made first and fd is repointed to it, so the
                                        // tag changes below are applied through the path of the
                                        // copy.
                                        d.CopyFileToDirectory(FileName, CheminSequence);
                                        FileName = CheminSequence+"/"+ListFiles.get(i).replaceAll(".*/","");                        
                                        fd.setCheminFichier(FileName);                        

                                        //Anonymisation
                                        //InstitutionName
                                        if(valrovia_2.window.jCheckBox_InstitutionName.isSelected())
                                        { 
                                            // Each fixed attribute follows one rule. A ticked
                                            // checkbox removes the tag. An unticked one writes the
                                            // field text, but only when it differs from the value
                                            // read from the copy.
                                            fd.supprimerTag( fd.RecuperationListeFichier(), TagFromName.InstitutionName);
                                        }
                                        else
                                        {                  
                                            if(!valrovia_2.window.jTextField_InstitutionName.getText().equals(fd.LectureTag(fd.RecuperationListeFichier(), TagFromName.InstitutionName)))
                                            {
                                                fd.RemplacerAttribute(fd.RecuperationListeFichier(), valrovia_2.window.jTextField_InstitutionName.getText(), TagFromName.InstitutionName);
                                            }
                                        }
                                        //Manufacturer
                                        if(valrovia_2.window.jCheckBox_Manufacturer.isSelected())
                                        {
                                            fd.supprimerTag( fd.RecuperationListeFichier(), TagFromName.Manufacturer);
                                        }
                                        else
                                        {                       
                                            if(!valrovia_2.window.jTextField_Manufacturer.getText().equals(fd.LectureTag(fd.RecuperationListeFichier(), TagFromName.Manufacturer)))
                                            {
                                                fd.RemplacerAttribute(fd.RecuperationListeFichier(), valrovia_2.window.jTextField_Manufacturer.getText(), TagFromName.Manufacturer);
                                            }
                                        }
                                        //PatientBirthDate
                                        if(valrovia_2.window.jCheckBox_PatientBirthDate.isSelected())
                                        {
                                            fd.supprimerTag( fd.RecuperationListeFichier(), TagFromName.PatientBirthDate);
                                        }
                                        else
                                        {                 
                                            if(!valrovia_2.window.jTextField_PatientBirthDate.getText().equals(fd.LectureTag(fd.RecuperationListeFichier(), TagFromName.PatientBirthDate)))
                                            {
                                                fd.RemplacerAttribute(fd.RecuperationListeFichier(), valrovia_2.window.jTextField_PatientBirthDate.getText(), TagFromName.PatientBirthDate);
                                            }
                                        }
                                        
                                        // The patient name has no checkbox and is not removed
                                        // here; it is replaced only when the typed name differs
                                        // from the file's name.
                                        if(!  valrovia_2.window.jTextField_PatientName.getText().equals(fd.LectureTag(fd.RecuperationListeFichier(), TagFromName.PatientName)))
                                            {
                                                fd.RemplacerAttribute(fd.RecuperationListeFichier(), valrovia_2.window.jTextField_PatientName.getText(), TagFromName.PatientName);
                                            }
                                                             

                                        // Extra rows follow the same rule that a tick removes the
                                        // tag, but their text is written without comparing it to
                                        // the current value. Each row's state is looked up in
                                        // jPanel by the names AddNewLine gave it.
                                        for(int j =0 ; j < ListeLigneDejaFaite.size(); j++)
                                        {
                                            if(GetComponentFromName(valrovia_2.window.jPanel, "JCheckBox_"+ListeLigneDejaFaite.get(j)).equals("true"))
                                            {
                                                AttributeList list =fd.RecuperationListeFichier();

                    fd.supprimerTag( list,AttributeList.getDictionary().getTagFromName(ListeLigneDejaFaite.get(j)));

                                            }
                                            else{

                                                 AttributeList list =fd.RecuperationListeFichier();
                    String s = GetComponentFromName(valrovia_2.window.jPanel, "JTextField_"+ListeLigneDejaFaite.get(j));

                    fd.RemplacerAttribute(list,s , AttributeList.getDictionary().getTagFromName(ListeLigneDejaFaite.get(j)));

                                            }
                                        }
                                    }
                                    else
                                    {

                                        // Files of other patients are not exported. Each one is
                                        // recorded as a [name, path] pair unless that name was
                                        // exported in an earlier run, and ListOtherPatientName
                                        // offers these names afterwards. Several files of one
                                        // patient give several pairs.
                                        if(!(ListNameDejaFait.contains(pn)))
                                        {
                                            Vector<String> v = new Vector<String>();
                                            v.add(pn);
                                            v.add(FileName);
                                            ListPathName.add(v);
                                        }
                                    }

                                    // The integer division happens before the value becomes a
                                    // double: file 1 of 3 gives 100/3 = 33. The last file gives
                                    // (n-1)*100/n, which is below 100, so 100 is set after the
                                    // loop.
                                    pourcentage = i*100/tailleListe;
                                    valrovia_2.window.jProgressBar.setValue((int)pourcentage);                  
                                }

                                // Copies the Vector into the String[] that CreateDicomDir takes.
                                String [] lf = new String [NewListFiles.size()];
                                for(int j = 0; j< NewListFiles.size() ; j++)
                                {
                                    lf[j] = NewListFiles.get(j);
                                }
                                                      
                                fd.CreateDicomDir(lf);

                                valrovia_2.window.jProgressBar.setValue(100); 

                                valrovia_2.window.jProgressBar.setVisible(false);

                                // pn holds the name from the last file read, so the loaded patient
                                // is marked as done when that last file had a non-empty
                                // PatientName.
                                if(!pn.equals(""))
                                {
                                    valrovia_2.window.ListNameDejaFait.add(valrovia_2.window.PatientName);
                                }


                    // If no other patients were found, offers to open the destination folder with
                    // the desktop's file browser; otherwise lists the remaining patients.
                    if(ListPathName.size() == 0)
                            {
                                int dialogButton = JOptionPane.YES_NO_OPTION;
                                int dialogResult = JOptionPane.showConfirmDialog (null, "Fin du processus, voulez vous ouvrir le rÃ©pertoire de destination ?","TerminÃ©",dialogButton);
                                if(dialogResult == JOptionPane.YES_OPTION){
                                File DestDir = new File (valrovia_2.window.jTextField_Destination.getText());
                                    try {
                                        // An IOException from Desktop.open is only logged, since
                                        // the export has already finished.
                                        Desktop.getDesktop().open(DestDir);
                                    } catch (IOException ex) {
                                        Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);

                                    }
                                }
                            }
                            else
                            {
                              valrovia_2.window.ListOtherPatientName(ListPathName);
                            }



                            //la fonction CreateDicomDir vas permettre de créer le DICOMDIR DANS LE REPERTOIRE de DESTINATION
                    }
                    else {
                            // Reached when Destination or PatientName is empty; it hides the
                            // progress bar that Start had shown.
                            JOptionPane.showMessageDialog(null, "Veuillez selectionner les rÃ©pertoires Source et Destination", "Erreur de compilation 1",JOptionPane.WARNING_MESSAGE);
                            valrovia_2.window.jProgressBar.setVisible(false);

                         }
            }catch (IOException ex) {
                        // A read, copy or tag failure stops the export at that file. Files already
                        // copied stay in the destination.
                        Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                        valrovia_2.window.jProgressBar.setVisible(false);

                        System.err.println(ex.getStackTrace());        
                        JOptionPane.showMessageDialog(null, "Veuillez selectionner les rÃ©pertoires Source et Destination", "Erreur de compilation 2",JOptionPane.WARNING_MESSAGE);
                    } catch (DicomException ex) {
                        Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                        valrovia_2.window.jProgressBar.setVisible(false);

                        System.err.println(ex.getStackTrace());        
                        JOptionPane.showMessageDialog(null, "Veuillez selectionner les rÃ©pertoires Source et Destination", "Erreur de compilation 2",JOptionPane.WARNING_MESSAGE);
                    }

                }
            else
            {
                // Reached when the typed name fails the character check; nothing is copied.
                JOptionPane.showMessageDialog(null, "Le patientName ne doit pas contenir des caratÃ¨res spÃ©ciaux", "Erreur de compilation",JOptionPane.WARNING_MESSAGE);
                valrovia_2.window.jProgressBar.setVisible(false);
            }
    } 
    
        /**
     * Liste les autres patientName dans la fenêtre de dialogue
     * Le bouton remplir automatiquement les champs DICOM avec un autre patientName s'execute par un clic double souris
     */
    public  void ListOtherPatientName(Vector<Vector<String>> ListName)
    {
        // Keeps each patient name once, in order of first appearance, for the list.
        Vector<String> name = new Vector<String>();
        
        for(int i=0 ; i< ListName.size() ; i++)
        {
            if(!name.contains(ListName.get(i).get(0)))
            {
                name.add(ListName.get(i).get(0));
            }
        }
        
         final JFrame frameName = new JFrame("Liste des autres patients prÃ©sents dans le rÃ©pertoire DICOM");
         final JList<String> list = new JList<>();
         
        
         JScrollPane Scrollbar = new JScrollPane (list);
        
         frameName.add(Scrollbar);
         frameName.setSize(400,200);
         frameName.setResizable(false);
         frameName.setLayout(new GridLayout(0,1));
         frameName.setLocationRelativeTo(null);
         list.setListData(name);
         list.addMouseListener(new MouseListener()
         {
             public void mousePressed(MouseEvent e) {}
             public void mouseReleased(MouseEvent e) {}
             public void mouseEntered(MouseEvent e) {}
             public void mouseExited(MouseEvent e) {}

             public void mouseClicked(MouseEvent e) {

                 // A double click loads the first file of the chosen patient into the form,
                 // replacing the current patient. The user then presses Start again to export that
                 // patient.
                 if(e.getClickCount() == 2)
                 {
                     try {

                         valrovia_2.window.ListeLigneDejaFaite.removeAllElements();
                         valrovia_2.window.ListeAttributeDroit.removeAllElements();
                         ListeLigneDejaFaite.removeAllElements();

                         valrovia_2.window.jCheckBox_InstitutionName.setSelected(false);
                         valrovia_2.window.jCheckBox_Manufacturer.setSelected(false);
                         valrovia_2.window.jCheckBox_PatientBirthDate.setSelected(false);

                         Vector <String > listPath = new Vector <String> ();
                         // Collects the paths recorded for the chosen name. At least one exists,
                         // because every listed name came from a recorded pair.
                         for(int i=0; i< ListName.size(); i++)
                         {
                             if(ListName.get(i).get(0).equals(list.getSelectedValue()))
                             {
                                 listPath.add(ListName.get(i).get(1));
                             }
                         }

                         // Extra rows and their lists are cleared before the new file's values are
                         // shown.
                         valrovia_2.window.DeleteAllComponent(valrovia_2.window.jPanel);
                         FichierDicom fd = new FichierDicom(listPath.get(0));
                         valrovia_2.window.ExtractionFromFile(fd);
                         // hide is the deprecated form of setVisible(false), so the list window is
                         // hidden, not disposed.
                         frameName.hide();
                     } catch (IOException ex) {
                         Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                     } catch (DicomException ex) {
                         Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                     }
                 }
             }
         });
         frameName.setVisible(true);

    }

    /**
     * Starts extraction from the CD on a new thread with Auto mode on, then stops the Loading
     * thread held in l. The Auto button later finds l no longer alive and starts a new one.
     */
    public void CDLoading() throws IOException, DicomException
    {
        valrovia_2.window.jLabel_WaitingCD.setText("Waiting for DICOM data . . .");
        new Thread() { public void run()
            {
                try {
                    valrovia_2.window.ExtractionDICOM(true);
                } catch (IOException ex) {
                    Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                } catch (DicomException ex) {
                    Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }.start();
        l.stop();

    }

    /**
     * Loads the first file of the source into the form. The argument selects the fixed CD path;
     * otherwise DICOMDIRSelection chooses between reading the DICOMDIR named in the Source field
     * and listing the Source folder. PathDirDicomFiles is set here for the later Process and >
     * calls, and the loaded patient's name is recorded so that > skips it. An empty file list
     * makes get(0) throw ArrayIndexOutOfBoundsException, which is caught with the read errors: the
     * form is hidden and cleared, and a warning is shown.
     */
    public void ExtractionDICOM(boolean AutodetectionCD) throws IOException, DicomException
    {
        FichierDicom fd = new FichierDicom("");
        Directory d = new Directory();
        Vector <File> ListFile = new Vector<>();
        Vector <String> ListFichier = new Vector<>();
        
        try {
                if(AutodetectionCD)
                    {      
                        // Auto mode always reads the DICOMDIR at the root of /Volumes/CDP/.
                        fd.setCheminFichier("/Volumes/CDP/DICOMDIR");                      
                        ListFichier = fd.GetListFileDicom(fd.RecuperationListeFichier(), "/Volumes/CDP/");
                        valrovia_2.window.PathDirDicomFiles = "/Volumes/CDP/DICOMDIR";
                        fd.setCheminFichier(ListFichier.get(0));
                        valrovia_2.window.ExtractionFromFile(fd);
                        valrovia_2.window.UpdateJPanelComponent();
                    }
                    else{

                        if(!valrovia_2.window.DICOMDIRSelection)
                        {
                            ListFile = d.listFile(valrovia_2.window.jTextField_Source.getText());
                            // Folder mode stores the folder itself; Process and > append file
                            // names to it.
                            valrovia_2.window.PathDirDicomFiles=valrovia_2.window.jTextField_Source.getText();

                            for(int i=0;i<ListFile.size();i++){
                                            ListFichier.add(ListFile.get(i).toString());
                                    }                                
                            fd.setCheminFichier(ListFichier.get(0));
                        }
                        else{
                                fd.setCheminFichier(valrovia_2.window.jTextField_Source.getText());
                                ListFichier = fd.GetListFileDicom(fd.RecuperationListeFichier(), valrovia_2.window.jTextField_Source.getText().replace("DICOMDIR", ""));
                                valrovia_2.window.PathDirDicomFiles=valrovia_2.window.jTextField_Source.getText();

                                fd.setCheminFichier(ListFichier.get(0));
                        }
                        
                        valrovia_2.window.ExtractionFromFile(fd);
                        valrovia_2.window.UpdateJPanelComponent();
                    }
            // Recorded only if absent, so the first > click moves to another patient.
            if(!ListPatientNameDV.contains(valrovia_2.window.PatientName))
            {
                ListPatientNameDV.add(valrovia_2.window.PatientName);
            }
        } catch (IOException | DicomException | ArrayIndexOutOfBoundsException ex) {
            Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
            
            valrovia_2.window.jProgressBar.setVisible(false);
            
            valrovia_2.window.jLabel_WaitingCD.setVisible(true);
            valrovia_2.window.jLabel_WaitingCD.setText("Waiting for DICOM data . . .");
            valrovia_2.window.jLabel_Loading.setVisible(true);

            valrovia_2.window.jTextField_InstitutionName.setVisible(false);
            valrovia_2.window.jTextField_Manufacturer.setVisible(false);
            valrovia_2.window.jTextField_PatientName.setVisible(false);
            valrovia_2.window.jTextField_PatientBirthDate.setVisible(false);
            valrovia_2.window.jLabel_PatientName.setVisible(false);

            valrovia_2.window.jCheckBox_InstitutionName.setVisible(false);
            valrovia_2.window.jCheckBox_Manufacturer.setVisible(false);
            valrovia_2.window.jCheckBox_PatientBirthDate.setVisible(false);

            valrovia_2.window.jTextField_InstitutionName.setText("");
            valrovia_2.window.jTextField_Manufacturer.setText("");
            valrovia_2.window.jTextField_PatientName.setText("");
            valrovia_2.window.jTextField_PatientBirthDate.setText("");

            valrovia_2.window.jCheckBox_InstitutionName.setSelected(false);
            valrovia_2.window.jCheckBox_Manufacturer.setSelected(false);
            valrovia_2.window.jCheckBox_PatientBirthDate.setSelected(false);

            JOptionPane.showMessageDialog(null, "Erreur d'excution du Script, merci de vÃ©rifier la source et la destination", "Erreur de compilation",JOptionPane.WARNING_MESSAGE);

                        }



    }

    /**
     * Fills the four fixed fields from fd, remembers the patient name for Process, and resets the
     * extra-attribute lists. The rows on jPanel are not removed here, so FunctionButtonNextPatient
     * and ListOtherPatientName call DeleteAllComponent first. ListeAttribute receives this file's
     * tag names for the + dialog, CheminFichier its path for AddNewLine, and the + and > buttons
     * become usable.
     */
    public void ExtractionFromFile(FichierDicom fd) throws IOException, DicomException
    {
        valrovia_2.window.jTextField_InstitutionName.setText(fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.InstitutionName));
        valrovia_2.window.jTextField_Manufacturer.setText(fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.Manufacturer));
        String pn =fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.PatientName);
        valrovia_2.window.jTextField_PatientName.setText(pn);
        valrovia_2.window.jTextField_PatientBirthDate.setText(fd.LectureTag(fd.RecuperationListeFichier(),TagFromName.PatientBirthDate));

        PatientName = pn;

        valrovia_2.window.ListeLigneDejaFaite.removeAllElements();
        valrovia_2.window.ListeAttributeDroit.removeAllElements();

        valrovia_2.window.jTextField_InstitutionName.setEnabled(true);
        valrovia_2.window.jTextField_Manufacturer.setEnabled(true);
        valrovia_2.window.jTextField_PatientName.setEnabled(true);
        valrovia_2.window.jTextField_PatientBirthDate.setEnabled(true);

        ListeAttribute = fd.GetListAttributTag(fd.RecuperationListeFichier());
        valrovia_2.window.CheminFichier = fd.getCheminFichier();
        jButton_NewAttribut.setEnabled(true);
        jLabel_loading2.setVisible(true);
        jButton_NextPatient.setEnabled(true);
    }

    /**
     * Shows the form and hides the waiting label and spinner; the reset paths do the reverse step
     * by step.
     */
    public void UpdateJPanelComponent()
    {
        valrovia_2.window.jLabel_WaitingCD.setVisible(false);
        valrovia_2.window.jLabel_Loading.setVisible(false);
        valrovia_2.window.jTextField_InstitutionName.setVisible(true);
        valrovia_2.window.jTextField_Manufacturer.setVisible(true);
        valrovia_2.window.jTextField_PatientName.setVisible(true);
        valrovia_2.window.jTextField_PatientBirthDate.setVisible(true);
        valrovia_2.window.jLabel_PatientName.setVisible(true);
        valrovia_2.window.jCheckBox_InstitutionName.setVisible(true);
        valrovia_2.window.jCheckBox_Manufacturer.setVisible(true);
        valrovia_2.window.jCheckBox_PatientBirthDate.setVisible(true);
    }

    /**
     * True when the whole string parses as a decimal int: 12 and -3 pass, while 1.5, an empty
     * string and values beyond the int range fail.
     */
    public boolean StringIsInt(String path) {

        try {

                   Integer.parseInt(path);                  
                   return true;                        
            }
        catch(NumberFormatException e) {
                 return false;
                }
    }

    /**
     * Resets the main window to its empty state, suspends the CD thread l, and returns to the
     * startup frame, where the Auto button can resume l.
     */
    public void AccueilFunction()
    {

        valrovia_2.window.DeleteAllComponent(valrovia_2.window.jPanel);
        
        valrovia_2.window.jTextField_Destination.setText("");
        valrovia_2.window.jTextField_Source.setText("");

        valrovia_2.window.ListeLigneDejaFaite.removeAllElements();
        valrovia_2.window.ListeAttributeDroit.removeAllElements();

        valrovia_2.window.jButton_NewAttribut.setEnabled(false);
        valrovia_2.window.jButton_NextPatient.setEnabled(false);
        valrovia_2.window.jLabel_loading2.setVisible(false);

        valrovia_2.window.jTextField_InstitutionName.setText("");
        valrovia_2.window.jTextField_Manufacturer.setText("");
        valrovia_2.window.jTextField_PatientName.setText("");
        valrovia_2.window.jTextField_PatientBirthDate.setText("");

        valrovia_2.window.jCheckBox_InstitutionName.setSelected(false);
        valrovia_2.window.jCheckBox_Manufacturer.setSelected(false);
        valrovia_2.window.jCheckBox_PatientBirthDate.setSelected(false);
        
        valrovia_2.l.suspend();

        frame.setVisible(true);
        valrovia_2.window.setVisible(false);
    }

    /**
     * Removes the text field and checkbox named after att from parent and its descendants. Each
     * component after the removed text field moves up 30 px per removed row. index is att's
     * position in ListeLigneDejaFaite; removing that entry and decrementing iterList keeps the Ok
     * button's loop in step. getComponents returns a copy of the child array, so removing children
     * during the loop is allowed.
     */
    public void DeleteLineComponent(Container parent, String att, int index) {
    
        int ligneSup = 0; 
    
        for (Component c : parent.getComponents()) {
        
                if(ligneSup != 0)
                {
                    // Runs only for components after a removed row. With one row removed, each
                    // later component moves 30 px up, and the panel's preferred height follows
                    // NombreLignes minus the removed rows.
                    c.setLocation(c.getLocation().x, c.getLocation().y-(ligneSup*30));
                    valrovia_2.window.jPanel.setSize(670, 360+(NombreLignes-ligneSup)*30);
                    valrovia_2.window.jPanel.setPreferredSize( new Dimension( 660, 175+(NombreLignes-ligneSup)* 30 ) );
                }
            
                if (c instanceof JTextField && c.getName().equals("JTextField_"+att)) {
                    
                    ListeLigneDejaFaite.remove(index);
                    valrovia_2.window.iterList--;
                    ligneSup++;
                    valrovia_2.window.NombreLignes--;
                    valrovia_2.window.jPanel.remove(c);
                }
                if (c instanceof JCheckBox && c.getName().equals("JCheckBox_"+att)) {
                    valrovia_2.window.jPanel.remove(c);
                }
                // Text fields and checkboxes are Containers too, so the search also descends into
                // each of them.
                if (c instanceof Container) {
                    DeleteLineComponent((Container) c, att, index);
                }            
            
            }
    }

    /**
     * Looks up a component by name. A text field with exactly that name returns its text, and a
     * checkbox whose name contains att returns "true" or "false". Only the direct children of
     * parent produce a result, and with no match the method returns null.
     */
    public String GetComponentFromName(Container parent, String att) {
        
        for (Component c : parent.getComponents()) {
    
            if (c instanceof JTextField ) {
                JTextField jtf = (JTextField)c;
                if(jtf.getName().equals(att))
                {

                    return jtf.getText();
                    
                }
            }
            if ( c instanceof JCheckBox) {
                JCheckBox jcb = (JCheckBox)c;
                // Matches with contains, not equals: the query JCheckBox_Study would also match a
                // checkbox named JCheckBox_StudyDate, and whichever comes first in the panel
                // answers.
                if(jcb.getName().contains(att))
                {
                    if(jcb.isSelected())
                    {
                        return "true";
                    }
                    return "false";

                }
            }
            if (c instanceof Container)
            {
               GetComponentFromName((Container) c, att);
            }    
        }    
        return null;

    }

    /**
     * True when chaine is not made entirely of word characters, then spaces, then word characters,
     * where \w covers ASCII letters, digits and underscore. DUPONT JEAN and an empty string pass.
     * DUPONT^JEAN, A B C (two gaps) and names with accented letters are flagged.
     */
    public boolean StringContainsSpecialCharacter(String chaine)
    {
            Pattern pattern = Pattern.compile("\\w*( )*\\w*");
            Matcher matcher = pattern.matcher(chaine);      
            return !matcher.matches();
    }
    
    /**
     * @param parent
     *        le conteneur à parcourir
     *        Supprime tous les composants sauf les 4 initiaux
     */

    public void DeleteAllComponent(Container parent) {
        
    
        // Removes every text field and checkbox except the four built-in ones, which it recognizes
        // by the lowercase-j names initComponents gave them. Each removed text field decrements
        // NombreLignes once, so the next AddNewLine starts its rows higher again.
        int ligneSup = 0;
        
        for (Component c : parent.getComponents()) {
    
            if ( c instanceof JTextField) {
                JTextField jtf = (JTextField)c;
                if(!jtf.getName().equals("jTextField_PatientName") && !jtf.getName().equals("jTextField_Manufacturer") && !jtf.getName().equals("jTextField_InstitutionName") && !jtf.getName().equals("jTextField_PatientBirthDate") )
                {
                    ligneSup++;
                    valrovia_2.window.NombreLignes--;
           
                    c.setLocation(c.getLocation().x, c.getLocation().y-(ligneSup*30));
                    valrovia_2.window.jPanel.setSize(670, 360+(NombreLignes-ligneSup)*30);
                    valrovia_2.window.jPanel.setPreferredSize( new Dimension( 660, 175+(NombreLignes-ligneSup)* 30 ) );
                    valrovia_2.window.jPanel.remove(jtf);
                }
            }
            if ( c instanceof JCheckBox) {
                JCheckBox jcb = (JCheckBox)c;
                if(!jcb.getName().equals("jCheckBox_PatientName") && !jcb.getName().equals("jCheckBox_Manufacturer") && !jcb.getName().equals("jCheckBox_InstitutionName") && !jcb.getName().equals("jCheckBox_PatientBirthDate"))
                {
                    valrovia_2.window.jPanel.remove(jcb);
                }
            }
            
            // Descends into nested containers, including the text fields and checkboxes
            // themselves.
            if (c instanceof Container) {
                DeleteAllComponent((Container) c);
            }
            
        }
    
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[] ) {
        /* Set the Nimbus look and feel */
        try {
            // Picks the Nimbus look and feel if it is installed; otherwise the default stays. The
            // class's static initializer has already built window and shown the startup frame
            // before main runs.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(valrovia_2.class.getName()).log(Level.SEVERE, null, ex);
        }

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
            }
         });
    }
}
