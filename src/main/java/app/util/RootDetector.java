/*
 * Reports root through three checks in order, returning at the first that succeeds: a marker in
 * Build.TAGS, the existence of any of ten file paths, and running a command and treating any
 * output line as a positive result.
 */
package app.util;

import android.os.Build;

import decoder.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootDetector {

  public static boolean isRooted() {
    String tags = Build.TAGS;
    if (tags != null && tags.contains(StringDecoder.decode(new byte[]{}, ""))) {
      return true;
    }

    String[] paths = {StringDecoder.decode(new byte[]{}, ""),
                     StringDecoder.decode(new byte[]{}, ""),
                     StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                     StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                     StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                     StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};

    try {
      for (String path : paths) {
        if ((new File(path)).exists()) {
          return true;
        }
      }
    } catch (Exception e) {
      // A failing file check is only logged, and detection falls through to the command check.
      e.printStackTrace();
    }

    String[] cmd = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    ArrayList<String> output = runCommand(cmd);
    // null means the command could not be started, which counts as not rooted, like empty output.
    return output != null && output.size() > 0;
  }

  /**
   * Returns every stdout line of the command, null if exec itself throws, and whatever lines were
   * read before a read error.
   */
  private static ArrayList<String> runCommand(String[] command) {
    ArrayList<String> output = new ArrayList<String>();
    Process p;
    try {
      p = Runtime.getRuntime().exec(command);
    } catch (Exception e) {
      return null;
    }

    BufferedWriter os = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
    String line = "";

    try {
      while ((line = in.readLine()) != null) {
        output.add(line);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The process is destroyed after stdout reaches end of stream, so a command that never closes
    // its output blocks this call.
    p.destroy();
    return output;
  }
}
