package dc.jme.lib.app;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender {
    
    private MessageConnection connection;
    private String payload;
    private String smsPrefix = "sms://";
    private String defaultNumber = "09000000000";
    
    public final boolean send(String payload, String number) {
        boolean result = false;
        this.payload = payload;
        if (connection == null) {
            try {
                if (number == null) {
                    StringBuffer address = new StringBuffer();
                    address.append(smsPrefix).append(defaultNumber);
                    connection = (MessageConnection) Connector.open(address.toString());
                    
                } else {
                    StringBuffer address = new StringBuffer();
                    address.append(smsPrefix).append(number);
                    connection = (MessageConnection) Connector.open(address.toString());
                    
                }
            } catch (Exception ex) {
            }
        }
        try {
            final TextMessage textMessage = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            textMessage.setPayloadText(payload);
            connection.send(textMessage);
            result = true;
        } catch (Exception ex) {
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException ex) {
            }
        }
        return result;
    }
}
