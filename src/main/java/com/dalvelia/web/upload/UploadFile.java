/*
 * Holds one File, set in the constructor and only read afterwards.
 */
package com.dalvelia.web.upload;

import java.io.File;

/**
 * 一个上传的文件
 */
public class UploadFile {

	private File file;// 上传后的临时文件

	public UploadFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

}
