/*
 * Stand-in for the ad library's settings store (the real library is outside code that can't be
 * had). Keeps each key and value in the record store "AdsConfiguration", so a value survives a
 * restart; a key never set reads as "".
 */
package com.sm.adslib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Configuration {

    private static final String STORE = "AdsConfiguration";

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeUTF(key);
                out.writeUTF(value);
                byte[] data = bytes.toByteArray();
                int id = find(store, key);
                if (id > 0) {
                    store.setRecord(id, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                int id = find(store, key);
                if (id > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                    in.readUTF();
                    return in.readUTF();
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /** The id of the record that holds key, or 0. */
    private static int find(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            int id = records.nextRecordId();
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
            if (in.readUTF().equals(key)) {
                return id;
            }
        }
        return 0;
    }
}
