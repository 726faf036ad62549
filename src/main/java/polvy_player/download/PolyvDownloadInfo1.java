package polvy_player.download;

/**
 * One cached video: what CacheDialogActivity queued and PolyvDBservice1 stores. percent is the number
 * of bytes downloaded so far and total the file's length in bytes, both 0 until the first progress;
 * filesize is the size the video server reported before the download.
 */
public class PolyvDownloadInfo1 {

    private String vid;
    private String duration;
    private long filesize;
    private int bitrate;
    private String thumbnail;
    private int num;
    private String classId;
    private String title;
    long percent;
    long total;

    public PolyvDownloadInfo1(String vid, String duration, long filesize, int bitrate, String thumbnail, int num, String classId) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.thumbnail = thumbnail;
        this.num = num;
        this.classId = classId;
    }

    public String getVid() {
        return vid;
    }

    String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getNum() {
        return num;
    }

    public String getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPercent() {
        return percent;
    }

    public long getTotal() {
        return total;
    }
}
