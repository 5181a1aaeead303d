/*
 * Imports a number database in the background. Unless the done flag is set, it clears old cache
 * files, obtains a zip archive (downloading it if needed), extracts the first entry and saves each
 * JSON line's entries as Stop rows. Progress is kept in shared preferences: extractedPathKey holds
 * the extracted file and dataDirKey marks a finished import, so a run that stops partway can
 * resume. importData counts stored rows into processedCount, and importLine uses it to skip
 * entries already saved.
 */
package com.jalvofen.apps.briradex.call;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import androidx.core.app.JobIntentService;

import com.raizlabs.android.dbflow.structure.BaseModel;

import app.stops.Stop;
import app.briradex.ui.AppHelper;

import app.config.AppConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class SS extends JobIntentService {

	public SharedPreferences prefs;
	/**
	 * processedCount is the number of entries still to skip; retryDelay is the next download
	 * back-off in milliseconds.
	 */
	public int processedCount = 0,retryDelay = 1000;

	public static void startSync(Context context, Intent intent){
		// Job id 2 identifies this service's work; enqueueWork expects the same id on every call
		// for a class.
		JobIntentService.enqueueWork(context, SS.class, 2, intent);
	}

	@Override
	public void onHandleWork(Intent intent) {
		prefs = getSharedPreferences(AppConstants.packageId, MODE_PRIVATE);
		if (!prefs.getBoolean(AppConstants.dataDirKey, false)) {
			// cacheDataNames holds preference keys separated by "|"; for each key that stores a
			// path, the file is deleted and the key set to null.
			String cacheKeys[] = AppConstants.cacheDataNames.split("\\|");
			for (String cacheKey : cacheKeys) {
				String dbPath = prefs.getString(cacheKey, null);
				if (dbPath != null) {
					new File(dbPath).delete();
					prefs.edit().putString(cacheKey, null).apply();
				}
			}
			String extractedPath = prefs.getString(AppConstants.extractedPathKey, null);
			// A path left by an earlier run is imported straight away, skipping download and
			// extraction.
			if (extractedPath != null) importData(extractedPath);
			else {
				// Extraction is tried first in case an archive is already on disk; extractArchive
				// returns null when none exists or unzipping fails.
				String path = extractArchive();
				if (path == null) {
					downloadArchive();
					path = extractArchive();
				}
				importData(path);
			}
		}
	}

	public void importLine(String line) {
		try {
			JSONObject stopsObject = new JSONObject(line);
			JSONArray stopsArray = stopsObject.getJSONArray(AppConstants.dataColumn);
			// entries already stored in the database are skipped
			if (processedCount > stopsArray.length()) {
				processedCount -= stopsArray.length();
				return;
			}
			for (int n = processedCount; n < stopsArray.length(); n++) {
				JSONObject object = stopsArray.getJSONObject(n);
				BaseModel stop = new Stop(object.getString(AppConstants.nameColumn), object.getString(AppConstants.numberColumn), object.getInt(AppConstants.categoryColumn), object.getInt(AppConstants.rateValueKey), 0, object.getString(AppConstants.regionValueKey));
				try {
					// A failing save skips only that row; a missing field throws earlier and
					// abandons the rest of the line.
					stop.save();
				}catch (Exception ignore){}
			}
			processedCount = 0;
		} catch (Exception ignore) {}
	}

	public void downloadArchive() {
		try {
			// The URL is kept encrypted in AppConstants and decrypted at call time.
			URL url = new URL(AppHelper.decrypt(AppConstants.cipherBlob1));
			URLConnection connection = url.openConnection();
			connection.connect();

			try (InputStream input = new BufferedInputStream(connection.getInputStream());
				 OutputStream output = new FileOutputStream(getFilesDir().toString() + AppConstants.cacheDataPath)) {

				byte data[] = new byte[1024];
				int count;

				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();
			}
		} catch (Exception e) {
			// Past a one-minute wait the download is left to the next start of the service.
			if (retryDelay > 60000) {
				retryDelay = 1000;
				return;
			}
			// retry with a doubled delay
			SystemClock.sleep(retryDelay);
			retryDelay = retryDelay*2;
			downloadArchive();
		}
	}

	/**
	 * Same download-then-extract fallback as onHandleWork, used by importData when its file has
	 * gone.
	 */
	public final void ensureDataLoaded(){
		String path = extractArchive();
		if (path == null) {
			downloadArchive();
			path = extractArchive();
		}
		importData(path);
	}

	public void importData(String path) {
		// A null path means no archive could be obtained; the done flag stays false, so the next
		// run tries again.
		if(path == null) return;
		File file = new File(path);
		if(!file.exists()) {
			// A recorded path whose file is missing triggers a fresh download and extraction, then
			// an import of the new file.
			ensureDataLoaded();
			return;
		}
		Stop dataDAO = new Stop();
		// Rows already in the database set how many entries importLine skips, so an interrupted
		// import resumes where it stopped.
		processedCount = (int) dataDAO.countStops();
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = br.readLine()) != null) {
				importLine(line);
			}
		}catch(IOException ignore){
			// The file and its path stay, so the next run resumes after the stored entries.
			return;
		}
		// Once the whole file is read, the file and its recorded path are dropped and the done
		// flag set.
		file.delete();
		prefs.edit().putString(AppConstants.extractedPathKey, null).apply();
		prefs.edit().putBoolean(AppConstants.dataDirKey, true).apply();
	}

	public String extractArchive() {
		String dataPath = null;
		File file = new File(getFilesDir().toString() + AppConstants.cacheDataPath);
		if (!file.exists()) return null;
		byte[] buffer = new byte[1024];
		try (FileInputStream fis = new FileInputStream(file);
			 ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
			ZipEntry ze = zis.getNextEntry();
			// The entry name is appended straight to the archive's path, so archive path P and
			// entry E give PE; only the first entry is extracted.
			String entryPath = file.getPath() + ze.getName();
			String baseDir = file.getParentFile().getCanonicalPath() + File.separator;
			// The canonical path must stay under the files directory. A name climbing out with
			// "../" throws an IOException, which the catch swallows, leaving dataPath null.
			if (!new File(entryPath).getCanonicalPath().startsWith(baseDir)) {
				throw new IOException("Entry is outside of the target directory: " + ze.getName());
			}
			try (FileOutputStream fout = new FileOutputStream(entryPath)) {
				int count;
				while ((count = zis.read(buffer)) > 0) {
					fout.write(buffer, 0, count);
				}
			}
			zis.closeEntry();
			dataPath = entryPath;
		} catch (Exception ignore) {
		}
		// The archive is deleted whether or not extraction worked, and the result, which may be
		// null, is stored under extractedPathKey.
		file.delete();
		prefs.edit().putString(AppConstants.extractedPathKey,dataPath).apply();
		return dataPath;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		Intent restartServiceIntent = new Intent(getApplicationContext(),SS.class);
		PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1001, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// When the task is removed, it schedules a restart of this service; 1000 ms on the
		// since-boot clock is already past, so the alarm fires at once.
		alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000,restartServicePendingIntent);

		super.onTaskRemoved(rootIntent);
	}

}
