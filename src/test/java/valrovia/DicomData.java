/*
 * Builds small secondary-capture DICOM images and DICOMDIR indexes with PixelMed for the tests,
 * and reads single tag values back from written files. image fills an attribute list from a table
 * of keyword and value pairs, adds file meta information, and writes the file under dir. dicomdir
 * indexes files that image has already written. tag reopens any file and returns one attribute as
 * text. The study UID is derived from the patient string, so images of the same patient share a
 * study; the SOP instance UID comes from a static counter, so it differs for each image.
 */
package valrovia;

import com.pixelmed.dicom.AttributeList;
import com.pixelmed.dicom.DicomDirectory;
import com.pixelmed.dicom.FileMetaInformation;
import com.pixelmed.dicom.SOPClass;
import com.pixelmed.dicom.TagFromName;
import com.pixelmed.dicom.TransferSyntax;

import java.io.File;

/**
 * Fabrique des fichiers DICOM de test avec PixelMed.
 */
final class DicomData {

    /**
     * Counter shared by every call in the JVM. It is pre-incremented, so the first image gets 1,
     * and the same value is reused as InstanceNumber.
     */
    private static int uid = 0;

    /** Ecrit dir/name pour le patient, avec la serie donnee et les quatre champs du formulaire. */
    static File image(File dir, String name, String patient, String series) throws Exception {
        AttributeList list = new AttributeList();
        // The study and series UIDs are built from Math.abs of String.hashCode. The same patient
        // string always gives the same study UID, and the same patient and series pair always
        // gives the same series UID.
        String[][] values = {
            {"SOPClassUID", SOPClass.SecondaryCaptureImageStorage},
            {"SOPInstanceUID", "1.2.826.0.1.3680043.2.1." + (++uid)},
            {"StudyInstanceUID", "1.2.826.0.1.3680043.2.2." + Math.abs(patient.hashCode())},
            {"SeriesInstanceUID", "1.2.826.0.1.3680043.2.3." + Math.abs(patient.hashCode()) + "." + Math.abs(series.hashCode())},
            {"PatientName", patient}, {"PatientID", "ID" + Math.abs(patient.hashCode())},
            {"PatientBirthDate", "19800101"}, {"PatientAge", "045Y"},
            {"InstitutionName", "Hopital " + patient}, {"Manufacturer", "Fabricant"},
            {"SeriesDescription", series}, {"StudyDate", "20200101"}, {"StudyTime", "120000"},
            {"StudyID", "1"}, {"AccessionNumber", "A1"}, {"Modality", "OT"},
            {"SeriesNumber", "1"}, {"InstanceNumber", String.valueOf(uid)}};
        for (String[] v : values) {
            // Each keyword is resolved through the PixelMed dictionary, and its value is added as
            // a string with the dictionary's VR.
            list.putNewAttribute(AttributeList.getDictionary().getTagFromName(v[0])).addValue(v[1]);
        }
        // Adds the group 0002 meta header with explicit VR little endian, using "TEST" as the
        // source application entity title.
        FileMetaInformation.addFileMetaInformation(list, TransferSyntax.ExplicitVRLittleEndian, "TEST");
        // Creates missing parent folders, such as the S1 and S2 subfolders used by the tests. The
        // result is ignored because the folder may already exist.
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes with the meta header and a buffered stream, in the same transfer syntax that the
        // meta header declares.
        list.write(file, TransferSyntax.ExplicitVRLittleEndian, true, true);
        return file;
    }

    /** Ecrit un DICOMDIR dans dir qui reference les fichiers donnes (noms relatifs a dir). */
    static File dicomdir(File dir, String... names) throws Exception {
        File file = new File(dir, "DICOMDIR");
        // The names are resolved against dir, so callers pass paths relative to it, such as
        // "S1/IMG1".
        new DicomDirectory(dir, names).write(file.getPath());
        return file;
    }

    /**
     * Reads the whole file on each call. A missing attribute and an attribute with no value both
     * yield "", which is how the tests detect blanked fields.
     */
    static String tag(File file, String name) throws Exception {
        AttributeList list = new AttributeList();
        list.read(file);
        return com.pixelmed.dicom.Attribute.getDelimitedStringValuesOrEmptyString(list, AttributeList.getDictionary().getTagFromName(name));
    }
}
