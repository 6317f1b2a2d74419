/*
 * Uploads a file with anonymous credentials to a fixed S3 bucket through TransferUtility and
 * reports the result through UploadListener. uploadFile builds a new client on each call and keeps
 * the client, observer and generated key in fields. The transfer listener and cancelUpload read
 * those fields, so cancelUpload needs a prior uploadFile. Keys join 16 random characters, a
 * compacted timestamp and the epoch millis, plus the source file's extension.
 */
package br.com.lorravex.utils;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class Amazon {

	private final Context appContext;
	int percentage;
	private AmazonS3Client s3;
	private TransferUtility transferUtility;
	private TransferObserver uploadObserver;
	private String fileName;
	private boolean finish = false;
	
	private String bucketName = "sample-bucket";
	private boolean canceled = false;

	public Amazon(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Uploads the file under a unique name to the bucket and reports the stored file's URL. The
	 * system property br.com.lorravex.s3, when set, points the upload at another S3 endpoint (the
	 * backend stand-in in runs and tests).
	 */
	public void uploadFile(File file, final UploadListener uploadListener) {
		s3 = new AmazonS3Client(new AnonymousAWSCredentials());
		String endpoint = System.getProperty("br.com.lorravex.s3");
		if (endpoint != null) {
			s3.setEndpoint(endpoint);
		}
		// Path-style access sends requests to endpoint/bucket/key instead of a bucket subdomain.
		s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
		transferUtility = TransferUtility.builder().context(appContext).s3Client(s3).build();
		fileName = generateUniqueFileName() + "." + getFileExt(file.getName());
		uploadObserver = transferUtility.upload(bucketName, fileName, file);
		uploadObserver.setTransferListener(new TransferListener() {
			@Override
			public void onStateChanged(int id, TransferState state) {
				// Only COMPLETED and FAILED reach the listener; progress, pause and other states
				// are ignored.
				if (state == TransferState.COMPLETED) {
					finish = true;
					uploadListener.onFinish(s3.getResourceUrl(bucketName, fileName));
				} else if (state == TransferState.FAILED) {
					uploadListener.onError();
				}
			}

			@Override
			public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
				// Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25; multiplying first in
				// long arithmetic keeps small fractions from truncating to 0.
				percentage = bytesTotal > 0 ? (int) (bytesCurrent * 100 / bytesTotal) : 0;
			}

			@Override
			public void onError(int id, Exception ex) {
				uploadListener.onError();
			}
		});
	}
	
	public String getFileExt(String fileName) {
		// Returns the text after the last dot: "a.tar.gz" gives "gz", and a name without a dot
		// comes back whole, since lastIndexOf gives -1.
		return fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
	}
	
	/**
	 * @return Retorna uma string randomica com data interna
	 */
	private String generateUniqueFileName() {
		long millis = System.currentTimeMillis();
		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
		Calendar c = Calendar.getInstance();
		// Spaces and colons are stripped, so the pattern plus " GMT" becomes one token shaped like
		// ddMMMyyyyHHmmssGMT with no separators.
		String datetime = (df.format(c.getTime()) + " GMT").replace(" ", "").replace(":", "");
		String rndchars = GenerateRandomString.randomString(16);
		return rndchars + "_"+datetime + "_" + millis;
	}
	
	private static class GenerateRandomString {
		public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		public static Random RANDOM = new Random();

		public static String randomString(int len) {
			StringBuilder sb = new StringBuilder(len);
			// Each character is drawn from the 36 digits and upper-case letters.
			for (int i = 0; i < len; i++)
				sb.append(DATA.charAt(RANDOM.nextInt(DATA.length())));

			return sb.toString();
		}
	}
	
	public void cancelUpload() {
		try {
			s3.abortMultipartUpload(new AbortMultipartUploadRequest(uploadObserver.getBucket(), uploadObserver.getKey(), String.valueOf(uploadObserver.getId())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Abort errors are printed and swallowed, so canceled is set even if the request fails.
		canceled = true;
	}
	
	public interface UploadListener {
		void onFinish(String url);
		void onError();
	}
}
