/*
 * Reads and edits the DICOM attributes of the file whose path is held in CheminFichier.
 * RecuperationListeFichier loads its attribute list; the blanking and replacing methods change one
 * tag in a list and write the whole list back over the file at CheminFichier, so the list should
 * come from that same file. getAllPatientName moves CheminFichier across many files, reading each
 * in turn.
 */
package valrovia;

import com.pixelmed.dicom.Attribute;
import com.pixelmed.dicom.AttributeList;
import com.pixelmed.dicom.AttributeTag;
import com.pixelmed.dicom.DicomDirectory;
import com.pixelmed.dicom.DicomException;
import com.pixelmed.dicom.DicomInputStream;
import com.pixelmed.dicom.PersonNameAttribute;
import com.pixelmed.dicom.SpecificCharacterSet;
import com.pixelmed.dicom.StringAttribute;
import com.pixelmed.dicom.TagFromName;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class FichierDicom {
    private String  CheminFichier;

    
public FichierDicom(String CheminFichier){
    this.CheminFichier=CheminFichier;

}
    /**
     * @return the CheminFichier
     */
    public String getCheminFichier() {
        return CheminFichier;
    }

    /**
     * @param CheminFichier the CheminFichier to set
     */
    public void setCheminFichier(String CheminFichier) {
        this.CheminFichier = CheminFichier;
    }
    
    public AttributeList RecuperationListeFichier() throws IOException, DicomException{
    System.err.println(CheminFichier);
    // Any "DICOMDIR/" segment is dropped from the path before opening, and the whole dataset is
    // read before the stream is closed.
    DicomInputStream Image_dicom = new DicomInputStream(new File(CheminFichier.replace("DICOMDIR/","")));
    

    AttributeList Liste=new AttributeList();
    Liste.read(Image_dicom);
    Image_dicom.close();
    return Liste;
    } 
    
    public void SelectionSupprimerTag(AttributeList Liste, Boolean PatientAge, Boolean InstitutionName,Boolean Manufacturer,Boolean PatientBirthDate ) throws DicomException, IOException{
    
        // Boolean.TRUE.equals treats a null flag as false; each true flag rewrites the file once,
        // so four true flags mean four writes.
        if(Boolean.TRUE.equals(PatientAge))
        {
            supprimerTag(Liste,TagFromName.PatientAge);
            
        }
        if(Boolean.TRUE.equals(InstitutionName))
        {
        supprimerTag(Liste,TagFromName.InstitutionName);
        }
        if(Boolean.TRUE.equals(Manufacturer))
        {
        supprimerTag(Liste,TagFromName.Manufacturer);
        }
        if(Boolean.TRUE.equals(PatientBirthDate))
        {
        supprimerTag(Liste,TagFromName.PatientBirthDate);
        }
    
    }
    
    public void supprimerTag(AttributeList Liste, AttributeTag NameTag ) throws DicomException, IOException{
        DicomInputStream Image_dicom = new DicomInputStream(new File(CheminFichier));
        SpecificCharacterSet Characters = new SpecificCharacterSet(Liste);
        
        
        String ChaineVide="";
        // The replacement is a string attribute holding only an empty value, so the tag stays in
        // the list but is blank.
        Attribute AttributeSupprimer = new StringAttribute(NameTag,Characters){

            // L'attribut ne porte que la chaine vide.
            public int getMaximumLengthOfSingleValue() {
                return 0;
            }

        };
        AttributeSupprimer.removeValues();

        AttributeSupprimer.addValue(ChaineVide);

        Liste.put(NameTag,AttributeSupprimer);

        Liste.insertSuitableSpecificCharacterSetForAllStringValues();

        Image_dicom.close();
        // The input stream serves only to obtain the File; the list is written back to that path,
        // replacing its contents.
        Liste.write(Image_dicom.getFile());

       
        
        
    }

    
public void RemplacerAttribute(AttributeList Liste, String NewName, AttributeTag at)throws IOException, DicomException {

DicomInputStream Image_dicom = new DicomInputStream(new File(CheminFichier));

SpecificCharacterSet Characters = new SpecificCharacterSet(Liste); 


Attribute NameAttribute = new PersonNameAttribute(at,Characters); //Si l'Attribute n'est pas un NOM Enlever cette ligne et utiliser cette syntaxe  StringAttribute NameAttribute = new StringAttribute(TagFromName.PatientName)

NameAttribute.removeValues(); 
// The new name replaces every old value, and put overwrites any attribute already stored under
// that tag.
NameAttribute.addValue(NewName);

Liste.put(at, NameAttribute); 


Liste.insertSuitableSpecificCharacterSetForAllStringValues();

Image_dicom.close();
Liste.write(Image_dicom.getFile()); //Met a jour la liste d'attribut dans l'image dicom

    }

public Vector<String> GetListFileDicom(AttributeList Liste , String path) throws DicomException{
        
     // The list is read as a DICOMDIR record tree; the result holds the file names it references.
     DicomDirectory d = new DicomDirectory(Liste);
       
     
     return d.findAllContainedReferencedFileNames(path);
       
        
}

public Vector<String> GetListAttributTag(AttributeList Liste) throws IOException, DicomException{

Vector<String> ListAttributTag = new Vector<String>();

        Iterator<Attribute> i = Liste.values().iterator();
        while(i.hasNext())
        {
            Attribute at = i.next();
            String NomTag = AttributeList.getDictionary().getNameFromTag(at.getTag());
            
            // Leaves out tags the dictionary cannot name, and PatientName, Manufacturer,
            // InstitutionName and PatientBirthDate; PatientAge is still listed.
            if(NomTag != null && !NomTag.equals("null") && !NomTag.equals("PatientName") && !NomTag.equals("Manufacturer") && !NomTag.equals("InstitutionName") && !NomTag.equals("PatientBirthDate"))
            {
            ListAttributTag.add(NomTag);
            }
        }   
        return ListAttributTag;
}

public void CreateDicomDir(String[] FileNames) throws IOException, DicomException{
        
        DicomDirectory.main(FileNames);
    }

public String LectureTag(AttributeList Liste, AttributeTag Tag){
// Several values come back joined by the library's delimiter; an absent tag gives an empty string.
return Attribute.getDelimitedStringValuesOrEmptyString(Liste, Tag);
}

public Vector<String> getAllPatientName(Vector<String> ListFile) throws IOException, DicomException{
Vector<String> ListName = new Vector<String>();
    for(int i = 0; i < ListFile.size(); i++){
        // CheminFichier is left on the last file of the list. Names are deduplicated with contains
        // in first-seen order: files named A, B, A give A, B.
        setCheminFichier(ListFile.get(i));
        String name = LectureTag(this.RecuperationListeFichier(), TagFromName.PatientName);
        if(!ListName.contains(name))
            ListName.add(name);
    }
    return ListName;
}



}
