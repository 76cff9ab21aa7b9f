/*
 * Reads a process name from its /proc cmdline entry, returning the text before the first NUL
 * character, capped at 64 characters. It returns the empty string when the file cannot be opened
 * or read.
 */
package com.weltetia.jdlogsys.device;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ProcessUtil {

	public static String getProcessName(int pid){
		
		InputStreamReader reader = null;
		BufferedReader br = null;
		
		try{
			reader = new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"));
			br = new BufferedReader(reader);
			char [] chars = new char[64];
			// One read may fill fewer than 64 chars; unfilled slots keep their default of 0, so
			// the scan below also stops there.
			br.read(chars );
			int charNumber = 0;
			for(int i = 0; i < 64; i++){
				if(chars[i]==0){
					break;
				}else {
					charNumber++;
				}
			}
			return new String(chars,0,charNumber);

		}catch(FileNotFoundException ex){
			ex.printStackTrace();
			return "";
		} 
		catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) { 
					e.printStackTrace();
				}
			}

			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}

}
