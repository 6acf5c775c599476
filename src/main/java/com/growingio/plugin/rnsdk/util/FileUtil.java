/*
 * Reads, writes, copies and downloads files for the SDK, working on local paths, APK assets and
 * http URLs. Writing goes through GetFileOutputStreamFromFile, which deletes the old file on
 * request and, if the first open fails, creates the parent directories through
 * CreateDirectoryOfFile and CreateDirectory before trying once more. SaveFile, downloadFile and
 * copyFile all get their output stream from it. Reading local files goes through
 * GetBufferedReader, which gives null for a missing file, and GetFileContent turns that into a
 * string. Most methods log or print failures and report them as false, null or an empty string
 * rather than throwing.
 */
package com.growingio.plugin.rnsdk.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class FileUtil {
    /**
     * Any copyFile source beginning with these four letters, https included, is fetched as a URL.
     */
    static private final String HTTP_PREFIX = "http";
    static private final String ASSET_PREFIX = "assets://";
    static private final String TAG = "GIO.RN.FileUtil";

    /**
     *  检测文件是否存在
     * @param szfilePath  :  文件的路径
     * @return  :  存在返回 true   否则返回false
     */
    public static boolean IsFileExists(final String szfilePath) {
        // An input that CommonUtil.isEmpty rejects gives false without touching the file system.
        if (CommonUtil.isEmpty(szfilePath)) {
            return false;
        }

        File file = new File(szfilePath);
        return file.exists();
    }

    /**
     *   用于创建文件夹
     * @param szDirectoryPath  :  要创建的文件夹全路径 加.对Directory也不产生影响
     * @return  :   创建成功返回true, 否则返回 false
     */
    public static boolean CreateDirectory(final String szDirectoryPath) {
        if (CommonUtil.isEmpty(szDirectoryPath)) {
            return false;
        }

        File file = new File(szDirectoryPath);
        // An existing path counts as success even if it is a plain file; mkdirs also makes missing
        // parents and returns false if any of them cannot be made.
        if (!file.exists()) {
            return file.mkdirs();
        }

        return true;
    }

    /**
     * 用于创建一个文件对于的路径
     * @param szDirectoryPath：  全的文件路径
     * @return ： 返回是否成功
     */
    public static boolean CreateDirectoryOfFile(final String szDirectoryPath) {
        // Cuts the path at its last separator, so /data/gio/cache/a.js makes /data/gio/cache; a
        // bare name with no separator gives false.
        int nSeparatorIndex = szDirectoryPath.lastIndexOf(File.separator);
        if (nSeparatorIndex < 0) {
            return false;
        }

        String szDirectory = szDirectoryPath.substring(0, nSeparatorIndex);
        return CreateDirectory(szDirectory);
    }

    /**
     * 把内容保存到文件中
     * @param szContent ： 要把什么内容保存到文件中
     * @param szFilePath ：  保存的文件路径（全路径）
     */
    public static void SaveFile(String szFilePath, String szContent) {
        // Overwrites: any old file is deleted and the new one is opened without append.
        SaveFile(szFilePath, szContent, true, false);
    }

    /**
     * 保存内容到文件中
     * @param szContent ：  要保存到文件中的内容
     * @param szFilePath ：   要保存到哪的文件路径（全路径）
     * @param bRecreate :    是否要重新创建
     */
    public static void SaveFile(String szFilePath, String szContent, boolean bRecreate, boolean bAppend) {
        FileOutputStream fos = GetFileOutputStreamFromFile(szFilePath, bRecreate, bAppend);
        // Failures are only logged, so callers cannot tell whether the content was saved.
        if (fos == null) {
            return;
        }
        try {
            // getBytes encodes with the platform default charset.
            fos.write(szContent.getBytes());
            fos.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "保存文件异常" + szFilePath, e);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "保存文件异常" + szFilePath, e);
            }
        }
    }

    public static boolean downloadFile(final String szUrl, final String szFilePath) {
        try {
            URL url = new URL(szUrl);
            // Any failure returns false; the target may already be created or partly written.
            // Both streams are closed on the way out.
            try (InputStream is = url.openConnection().getInputStream();
                 FileOutputStream fos = GetFileOutputStreamFromFile(szFilePath, true, false)) {
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }


        return true;
    }

    public static String getDataFromAssetsFile(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        // readLine drops line ends and every line gets a \n, so CRLF files come back with \n only;
        // on any failure the lines read so far are returned, which can be an empty string.
        try (InputStream in = context.getAssets().open(fileName)) {
            InputStreamReader inReader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(inReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                buf.append(line);
                buf.append("\n");
            }
            bufReader.close();
            inReader.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "getFromAssets异常 fileName:" + fileName, e);
        }
        return buf.toString();
    }

    /**
     *  获取文件的内容
     *  @param szFilePath：  要获取文件的全路径
     *  @return ： 返回获取到的内容
     */
    public static String GetFileContent(final String szFilePath) {

        // A missing file gives "", the same as an empty file.
        BufferedReader bufReader = GetBufferedReader(szFilePath);
        if (null == bufReader) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String srt = null;
        try (bufReader) {
            // Same line handling as the asset reader: a\r\nb comes back as a\nb\n.
            while ((srt = bufReader.readLine()) != null) {
                sb.append(srt);
                sb.append("\n");
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "GetFileContent失败", e);
        }
        return sb.toString();
    }

    /**
     *  在子线程中使用, 获取一个缓存读，必须记得要close()
     *  @param szFilePath：  要获取流的在路径
     *  @return ： 返回bufReader
     */
    public static BufferedReader GetBufferedReader(final String szFilePath) {
        BufferedReader bufReader = null;
        try {
            File file = new File(szFilePath);
            // Null comes back both for a missing file and for one that exists but cannot be
            // opened, such as a directory; a non-null reader is the caller's to close.
            if (file.exists()) {
                FileReader fileReader = new FileReader(file);
                bufReader = new BufferedReader(fileReader);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "GetBufferedReader操作出错", e);
        }
        return bufReader;
    }

    /**
     *  用于通过文件路劲获取文件的输出流
     * @param  szFilePath ： 文件的全路径
     * @return  ：  输出流， 必须记得要close()
     */
    public static FileOutputStream GetFileOutputStreamFromFile(final String szFilePath, boolean bRecreate, boolean bAppend) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(szFilePath);
            // With bAppend false the open truncates anyway, so bRecreate matters mainly with
            // append: recreate plus append starts empty, while append alone writes after the old
            // content.
            if (file.exists() && bRecreate) {
                file.delete();
            }

            fileOutputStream = new FileOutputStream(file, bAppend);
        } catch (Exception e) {
            // A missing parent directory makes the first open fail; the parents are created and
            // the open is tried once more, and null is returned if that also fails.
            CreateDirectoryOfFile(szFilePath);

            try {
                File file = new File(szFilePath);
                if (file.exists() && bRecreate) {
                    file.delete();
                }
                fileOutputStream = new FileOutputStream(file, bAppend);
            } catch (Exception e2) {

                LogUtil.e(TAG, "GetFileOutputStreamFromFile异常", e2);
                e2.printStackTrace();
            }
        }
        return fileOutputStream;
    }

    /**
     *  文件拷贝函数
     *
     * @param src： 文件拷贝的来源地址
     * @param dist：  拷贝的目的路径
     * @param con： 路径是，如果可以加载资源文件，加载资源文件的上下文
     * @return :  是否拷贝成功
     */
    public static boolean copyFile(String src, String dist, Context con, boolean bRecreate) {

        InputStream fis;
        try {
            if (src.startsWith(ASSET_PREFIX)) {
                LogUtil.d(TAG, " copyFile from assets");
                AssetManager am = con.getAssets();
                fis = am.open(src.replace(ASSET_PREFIX, ""));
            } else if (src.startsWith(HTTP_PREFIX)) {
                LogUtil.d(TAG, " copyFile from network");
                URL url = new URL(src);
                fis = url.openConnection().getInputStream();
            } else {
                LogUtil.d(TAG, " copyFile from directory");
                File srcFile = new File(src);
                // A missing local file returns false before any output file is created or deleted.
                if (!srcFile.exists()) {
                    LogUtil.d(TAG, " copyFile Source fail");
                    return false;
                }
                fis = new FileInputStream(src);
            }
        } catch (Exception e) {
            // Any failure opening the source returns false and leaves the destination untouched.
            LogUtil.d(TAG, " read File fail");
            return false;
        }

        // A null output stream leads to an exception caught below, so the method returns false;
        // both streams are closed on the way out.
        try (fis; FileOutputStream fos = GetFileOutputStreamFromFile(dist, true, false)) {

            byte temp[] = new byte[1024];
            int i = 0;
            // Copies in 1 KB chunks; the destination was opened with recreate on and append off,
            // so an existing file is replaced.
            while ((i = fis.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fis.close();
            fos.close();
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, " read File fail  B");
            return false;
        }

    }
}
