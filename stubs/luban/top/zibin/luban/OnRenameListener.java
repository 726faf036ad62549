// Stand-in for Luban's OnRenameListener (top.zibin.luban), written from the app's calls: gives the
// file name of a compressed image.
package top.zibin.luban;

public interface OnRenameListener {

    String rename(String filePath);
}
