/*
 * Stand-in for the phone's SMS service (a device, not rebuilt here). MicroEmulator's Connector looks up
 * org.microemu.cldc.<scheme>.Connection for an address, so Connector.open("sms://<number>") lands here.
 * Sending sends nothing: it records the destination number and the text as a line on standard output
 * and appends them to the file sms-outbox.txt in the working directory. It never replies.
 */
package org.microemu.cldc.sms;

import java.io.FileWriter;
import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {

    public static final String OUTBOX = "sms-outbox.txt";

    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        Connection connection = new Connection();
        connection.number = name.substring(name.indexOf("://") + 3);
        return connection;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        String line = "SMS to " + number + ": " + ((Text) msg).text;
        System.out.println(line);
        FileWriter out = new FileWriter(OUTBOX, true);
        try {
            out.write(line + "\n");
        } finally {
            out.close();
        }
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
