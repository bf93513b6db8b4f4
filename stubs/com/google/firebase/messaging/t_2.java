// Stand-in for the messaging library's client-event encoder: writes a MessagingEvent as JSON text.
package com.google.firebase.messaging;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.core.DatabaseHelper;
import encoder.TypedEncoder;
import encoding.EncoderContext;
import messaging.MessagingEvent;

public class t_2 {
    public static final DatabaseHelper a = create();

    private static DatabaseHelper create() {
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(MessagingEvent.class, (TypedEncoder) (value, context) -> {
            MessagingEvent event = (MessagingEvent) value;
            try {
                String json = new JSONObject().put("messageId", event.messageId).put("event", event.event).toString();
                context.stream.write(json.getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        return new DatabaseHelper(objectEncoders, new HashMap(), EncoderContext.DEFAULT, 0);
    }
}
