/*
 * Opens the serial device /dev/tty.SLAB_USBtoUART via the gnu.io API and echoes each received text
 * line to standard output. The constructor does all the work: readStream gets the port from
 * getCommportToRead, sets 8N1 at 115200 baud, then blocks reading until the stream ends or fails,
 * and closes the port.
 */
package com.FenbeTo;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;

public class DataStreamReader {

    public DataStreamReader(){
        readStream();
    }

    private void readStream(){
        CommPort commPort = getCommportToRead();
        // Null means no port had that name or the named port was in use.
        if (commPort == null) {
            System.err.println("Cannot open /dev/tty.SLAB_USBtoUART");
            return;
        }
        SerialPort serialPort = (SerialPort)commPort;
        try {
            serialPort.setSerialPortParams(115200,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
            InputStream in = serialPort.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            // readLine returns null only at end of stream, which ends the loop.
            String line = reader.readLine();
            while(line != null){
                System.out.println(line);
                line = reader.readLine();
            }
        } catch (UnsupportedCommOperationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after a normal end and after either caught exception, releasing the port.
            serialPort.close();
        }
    }

    private CommPort getCommportToRead() {
        Enumeration portList = CommPortIdentifier.getPortIdentifiers();
        while(portList.hasMoreElements()) {
            CommPortIdentifier currentPortIdentifier = (CommPortIdentifier)portList.nextElement();
            if (currentPortIdentifier.getName().equals("/dev/tty.SLAB_USBtoUART")) {
                try {
                    // Waits up to 1 ms for ownership; on PortInUseException the scan continues and
                    // may end with null.
                    return currentPortIdentifier.open("java sir120 reader", 1);
                }catch (PortInUseException e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
