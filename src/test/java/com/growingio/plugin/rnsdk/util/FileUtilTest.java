/*
 * Robolectric tests for FileUtil's helpers: existence checks, directory creation, saving and
 * reading text, reading assets, HTTP download, and copying from an asset, a URL or a local path.
 * Each test gets a fresh temporary folder. Each test also gets a local HTTP server, started before
 * and stopped after, that serves a fixed 3000-byte body at /file, so downloaded and copied files
 * can be compared byte for byte. isOpen scans /proc/self/fd to confirm that reads and downloads
 * release the target file.
 */
package com.growingio.plugin.rnsdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Each byte holds its index cast to byte, so values cycle through the whole byte range and any
   * truncation or reordering breaks the comparison.
   */
  private final byte[] served = new byte[3000];
  private HttpServer server;
  private String baseUrl;

  @Before
  public void serve() throws Exception {
    for (int i = 0; i < served.length; i++) {
      // The cast wraps: index 200 becomes -56 and index 256 becomes 0.
      served[i] = (byte) i;
    }
    // Port 0 lets the system pick a free port; the actual port is read back when building baseUrl.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Only /file is registered, so other paths such as /none get the server's 404 reply, which the
    // download test expects to fail.
    server.createContext("/file", exchange -> {
      // Passing the exact length sends a fixed-length body; a length of 0 would switch the server
      // to chunked transfer.
      exchange.sendResponseHeaders(200, served.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(served);
      }
    });
    server.start();
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void stop() {
    // A delay of 0 stops at once and frees the port before the next test.
    server.stop(0);
  }

  /**
   * Builds a path under the temporary root without creating anything on disk.
   */
  private String path(String name) {
    return new File(tmp.getRoot(), name).getPath();
  }

  private byte[] read(String path) throws Exception {
    return Files.readAllBytes(new File(path).toPath());
  }

  /** Whether this process still holds a descriptor open on the file (Linux's /proc). */
  private boolean isOpen(String path) throws Exception {
    // The links in /proc point at resolved absolute paths, so the target is canonicalised or a
    // symlinked temp folder would never match.
    Path target = new File(path).getCanonicalFile().toPath();
    // Each entry is a descriptor number whose symbolic link names the file it has open.
    try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
      for (Path fd : fds) {
        try {
          if (Files.readSymbolicLink(fd).equals(target)) {
            return true;
          }
        } catch (IOException closedMeanwhile) {
          // The descriptor was closed while listing.
        }
      }
    }
    return false;
  }

  @Test
  public void isFileExists() throws Exception {
    assertTrue(FileUtil.IsFileExists(tmp.newFile("here").getPath()));
    assertFalse(FileUtil.IsFileExists(path("missing")));
    // Null and empty paths both report false rather than throwing.
    assertFalse(FileUtil.IsFileExists(null));
    assertFalse(FileUtil.IsFileExists(""));
  }

  @Test
  public void createDirectories() {
    assertTrue(FileUtil.CreateDirectory(path("a/b/c")));
    assertTrue(new File(path("a/b/c")).isDirectory());
    // Only the parent directories are made; the file itself must not be created.
    assertTrue(FileUtil.CreateDirectoryOfFile(path("d/e/f.txt")));
    assertTrue(new File(path("d/e")).isDirectory());
    assertFalse(new File(path("d/e/f.txt")).exists());
    // A bare name with no parent directory yields false.
    assertFalse(FileUtil.CreateDirectoryOfFile("f.txt"));
  }

  @Test
  public void saveFileCreatesAppendsAndReplaces() {
    String file = path("x/y/z.txt");
    FileUtil.SaveFile(file, "one");
    // With these flags the text is appended to the existing content, while the two-argument form
    // at the next save replaces it.
    FileUtil.SaveFile(file, "two", false, true);
    // GetFileContent ends every line with a newline, as the next test shows, so this trailing
    // newline comes from reading.
    assertEquals("onetwo\n", FileUtil.GetFileContent(file));
    FileUtil.SaveFile(file, "three");
    assertEquals("three\n", FileUtil.GetFileContent(file));
  }

  @Test
  public void getFileContent() throws Exception {
    String file = path("read.txt");
    Files.write(new File(file).toPath(), "a\nb".getBytes());
    // The file has no final newline, yet the read text does, because a newline is added after each
    // line.
    assertEquals("a\nb\n", FileUtil.GetFileContent(file));
    // Reading the whole content must leave no descriptor open on the file.
    assertFalse(isOpen(file));
    assertEquals("a", FileUtil.GetBufferedReader(file).readLine());
    // A missing file reads as an empty string, while the reader variant below returns null.
    assertEquals("", FileUtil.GetFileContent(path("missing")));
    assertNull(FileUtil.GetBufferedReader(path("missing")));
  }

  @Test
  public void getDataFromAssetsFile() {
    Context context = RuntimeEnvironment.getApplication();
    // The raw asset is "hello\nasset" with no final newline, as the copy test shows; reading adds
    // one after each line.
    assertEquals("hello\nasset\n", FileUtil.getDataFromAssetsFile(context, "sample.txt"));
    assertEquals("", FileUtil.getDataFromAssetsFile(context, "missing.txt"));
  }

  @Test
  public void downloadFile() throws Exception {
    String file = path("dl/file.bin");
    // The dl directory does not exist beforehand, so success shows that missing parents are
    // created.
    assertTrue(FileUtil.downloadFile(baseUrl + "/file", file));
    assertArrayEquals(served, read(file));
    assertFalse(isOpen(file));
    // The 404 from the unregistered path must report false.
    assertFalse(FileUtil.downloadFile(baseUrl + "/none", path("none.bin")));
  }

  @Test
  public void copyFileFromAssetsHttpAndPath() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    assertTrue(FileUtil.copyFile("assets://sample.txt", path("c/asset.txt"), context, true));
    // A copy keeps the bytes exactly, so unlike getDataFromAssetsFile no trailing newline appears.
    assertEquals("hello\nasset", new String(read(path("c/asset.txt"))));
    assertTrue(FileUtil.copyFile(baseUrl + "/file", path("c/http.bin"), context, true));
    assertArrayEquals(served, read(path("c/http.bin")));
    assertTrue(FileUtil.copyFile(path("c/http.bin"), path("c/local.bin"), context, true));
    assertArrayEquals(served, read(path("c/local.bin")));
    // A missing local source reports false.
    assertFalse(FileUtil.copyFile(path("missing"), path("c/none.bin"), context, true));
  }
}
