/*
 * A thread that waits for a path to appear, checking once a second and printing the count, then
 * builds valrovia_2 with argument 1 and runs its CDLoading, logging any IO or DICOM error.
 */
package valrovia;

import com.pixelmed.dicom.DicomException;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Loading extends Thread {
    private String path;

    public Loading(String path) {
        this.path = path;
        
    }

    @Override
    public void run() {
        File file = new File(path);
        int i = 0;
        // Poll once per second until the path becomes available
        while (!file.exists()) {
            try {
                sleep(1000);
                System.out.println(i);
            } catch (InterruptedException e) {

            }
            // An interrupted sleep is ignored and the wait carries on.
            i++;
        }
        valrovia_2 gp = new valrovia_2(1);
        try {
            gp.CDLoading();
        } catch (IOException ex) {
            Logger.getLogger(Loading.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DicomException ex) {
            Logger.getLogger(Loading.class.getName()).log(Level.SEVERE, null, ex);
        }
        stop();

    }

}
