/*
 * Folder helpers over java.io.File and Commons IO: list subfolders or visible files, copy a file
 * into a folder, create a folder with its parents, test a path. No state is kept between calls.
 */
package valrovia;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public class Directory {
    
    Directory(){}
    
    /**
     * Returns null, not an empty vector, when no subfolders are found, which includes a missing or
     * unreadable path where listFiles gives null.
     */
    public Vector<File> listDirectory(String dir){
    File file = new File(dir);

    File[] Directories = file.listFiles();
    Vector<File> ListDir=new Vector<File>();
    if(Directories != null){
        for(int i=0; i < Directories.length; i++)
        {
            if(Directories[i].isDirectory())
            {
                ListDir.add(Directories[i]);
            }
        }
    }
    if(ListDir.isEmpty())
    {
        return null;
    }
    else
    {
        return ListDir;
    }
    
}
    /**
     * Skips folders and dot-prefixed names; unlike listDirectory it returns an empty vector, never
     * null.
     */
    public Vector<File> listFile(String dir) {

        File file = new File(dir);

        File[] files = file.listFiles();
        Vector<File> ListFile = new Vector<File>();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {

                if (!files[i].isDirectory() && files[i].getName().charAt(0) != '.') {
                    ListFile.add(files[i]);
                }

            }

            return ListFile;

        }

        return ListFile;
    }
    
   public void CopyFileToDirectory(String source, String destination) throws IOException{  
    File sourceFile = new File(source);
    File destinationDirectory = new File(destination);
    destinationDirectory.setExecutable(true);
    FileUtils.copyFileToDirectory(sourceFile, destinationDirectory);
   }
   
   public void CreateDirectory(String PathDirectory){
       File file = new File(PathDirectory);
       
       file.mkdirs();
   }
   
   public boolean ExistenceDirectory(String PathDirectory){
       File file = new File(PathDirectory);
       
       // True for a plain file too, not only a folder.
       return file.exists();
   }
   
   
}
