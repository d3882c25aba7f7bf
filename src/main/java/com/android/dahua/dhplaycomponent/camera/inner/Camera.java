/*
 * Abstract base for camera types, holding a class name, the directory where streams are saved, and
 * a flag recording that an attempt to log in to a domain failed. It declares no abstract methods.
 * Subclasses reach the fields directly, since they are protected.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

abstract public class Camera {
	
	/**
	 * className has no accessor here, so subclasses read and write it directly.
	 */
	protected String className;

	protected String streamSaveDirectory;

	/** 尝试登录域名失败 */
	protected boolean isThrowP2PAuthErr;


	/**
	 * 获取流保存到文件的路径
	 * @return
	 */
	public String getStreamSaveDirectory() {
		return streamSaveDirectory;
	}

	/**
	 * 设置流保存文件的路径
	 * @param streamSaveDirectory
	 */
	public void setStreamSaveDirectory(String streamSaveDirectory) {
		this.streamSaveDirectory = streamSaveDirectory;
	}
	/**
	 * 是否尝试登录域名失败
	 * @return
	 */
	public boolean isThrowP2PAuthErr() {
		return isThrowP2PAuthErr;
	}

	/**
	 * 设置尝试登录域名失败
	 * @param isThrowP2PAuthErr
	 */
	public void setThrowP2PAuthErr(boolean isThrowP2PAuthErr) {
		this.isThrowP2PAuthErr = isThrowP2PAuthErr;
	}

}
