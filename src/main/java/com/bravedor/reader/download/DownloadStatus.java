/*
 * States of a book download; success and fail are the ones treated as finished.
 */
package com.bravedor.reader.download;

/**
 * DownloadStatus
 * 
 * 
 */
public enum DownloadStatus {
	wait, start, loading, success, fail, unzip
}
