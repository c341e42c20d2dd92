/*
 * Reports whether the device looks rooted by trying three checks in order and returning true at
 * the first hit: build tags containing "test-keys", any fixed su path existing, and a which lookup
 * for su printing any output. The lookup starts a child process, collects its standard output line
 * by line, then destroys it.
 */
package app.share;

import android.os.Build;

import util.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootChecker {
    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        // Build.TAGS may be null, so it is checked before contains.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        //检测常用目录
        String find[] = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        try {
            for (String where : find) {
                File target = new File(where);
                if (target.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure while probing paths is only printed, and the which lookup still runs.
            e.printStackTrace();
        }

        ArrayList<String> execResult = execWhich(new String[]{"/system/xbin/which", "su"});
        // Null means the process could not start, and an empty list means which printed nothing;
        // both give false.
        if (execResult != null && execResult.size() > 0) {
            Logger.d("execResult=" + execResult.toString());
            return true;
        } else {
            Logger.d("execResult=null");
            return false;
        }
    }

    private static ArrayList<String> execWhich(String[] args) {
        ArrayList<String> wholeResponse = new ArrayList<>();
        Process process;

        //尝试通过执行which命令判断su文件是否存在
        try {
            Logger.d("to shell exec which for find su :");
            process = Runtime.getRuntime().exec(args);
        } catch (Exception e) {
            // A launch failure, such as no binary at that path, returns null rather than an empty
            // list.
            return null;
        }
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));

        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        //Getting the response from the script execution
        String response;
        try {
            response = reader.readLine();
            while (response != null) {
                Logger.d("–> Line received: " + response);
                wholeResponse.add(response);
                response = reader.readLine();
            }
        } catch (Exception e) {
            // A read error keeps the lines gathered so far, so partial output can still count as
            // rooted.
            e.printStackTrace();
        }
        process.destroy();
        Logger.d("–> Full response was: " + wholeResponse);

        return wholeResponse;
    }
}
