/*
 * Saves one object to a file path with Java serialization and reads it back, printing every
 * failure instead of throwing it.
 */
package com.briviza.mobile.weiquan.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes and reads one Serializable object per file; failures are logged and give null on read.
 */
class ObjectStore {

	static void writeObject(String path, Object data) {
		ObjectOutputStream out = null;
		try {
			// FileOutputStream replaces any file already at path, so each write keeps only the
			// latest object.
			out = new ObjectOutputStream(new FileOutputStream(path));
			out.writeObject(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	static Object readObject(String path) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(path));
			// Returns the stored object as Object for the caller to cast; a missing, empty or
			// unreadable file ends in the catch and gives null.
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
