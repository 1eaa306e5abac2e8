package com.lansator.hbfc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	/**
	 * Writes the files into zipFile (replacing it), each as an entry named by its file name.
	 */
	public static void zipFiles(Collection<File> resFileList, File zipFile) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			byte[] buf = new byte[8192];
			for (File f : resFileList) {
				zos.putNextEntry(new ZipEntry(f.getName()));
				InputStream in = new FileInputStream(f);
				try {
					int n;
					while ((n = in.read(buf)) > 0) {
						zos.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				zos.closeEntry();
			}
		} finally {
			zos.close();
		}
	}
}
