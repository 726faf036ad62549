/*
 * Utilities for a video player that check whether an HLS or MP4 video is fully stored on disk,
 * build the URIs used to play it, and report diagnostics and play statistics over HTTP. The
 * validators and URI builders share one naming rule: the vid loses its last underscore suffix,
 * then the file name is the vid, an underscore, the bitrate and an extension, with the speed name
 * as a prefix for the 1.5x HLS variant. The error-statistics methods each run on their own thread,
 * build a text summary, and send it through sendHttpRequest, which blocks on the caller's thread.
 */
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.SDKUtil;
import com.easefun.polyvsdk.Video;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IjkUtil {

	private final static String TAG = IjkUtil.class.getSimpleName();

	/**
	 * 校验m3u8文件是否下载过
	 * 
	 * @param vid
	 * @param bitrate
	 * @return 1：存在 2：未找到下载目录或文件不存在 3：m3u8文件内容异常 4：没有ts文件 5：部分ts文件不存在 6：加密文件不存在
	 */
	public static int validateM3U8Video(String vid, int bitrate) {
		// Defaults to the 1x speed, which adds no speed prefix to any file name.
		return validateM3U8Video(vid, bitrate, Video.HlsSpeedType.SPEED_1X);
	}

	public static int validateM3U8Video(String vid, int bitrate, Video.HlsSpeedType currentSpeed) {
		// Drops everything from the last underscore onward, so "abc_1" becomes "abc"; a vid with
		// no underscore makes lastIndexOf return -1 and substring throw
		// StringIndexOutOfBoundsException.
		vid = vid.substring(0, vid.lastIndexOf("_"));

		// 获取下载目录
		if (PolyvSDKClient.getInstance().getDownloadDir() == null) {
			// Code 2 covers both a missing download directory and a missing playlist file, so
			// callers cannot tell these two apart.
			return 2;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath());
		sb.append(File.separator);
		// Only the 1.5x speed gets a prefix; for vid "abc" and bitrate 2 the path is
		// "<dir>/abc_2.m3u8" at 1x and "<dir>/<speed name>_abc_2.m3u8" at 1.5x.
		if (currentSpeed == Video.HlsSpeedType.SPEED_1_5X) {
			sb.append(currentSpeed.getName()).append("_");
		}
		sb.append(vid);
		sb.append("_");
		sb.append(bitrate);
		sb.append(".m3u8");

		File m3u8File = new File(sb.toString());
		if (m3u8File.exists()) {
			// 获取m3u8文件路径并读取内容
			String m3u8Content = SDKUtil.getFile2String(m3u8File);
			if (TextUtils.isEmpty(m3u8Content)) {
				// Reached when the playlist exists but its content is empty or could not be read
				// into a string.
				return 3;
			} else {
				List<String> tsFileList = getTSFileList(m3u8Content, currentSpeed);
				if (tsFileList.size() == 0) {
					return 4;
				}
				// Stops at the first missing segment and returns 5, so the key check below runs
				// only once every listed segment is on disk.
				for (String tsFilePath : tsFileList) {
					File tsFile = new File(tsFilePath);
					if (!tsFile.exists()) {
						return 5;
					}
				}
				// 判断是否为加密视频
				if (m3u8Content.indexOf("EXT-X-KEY") > -1) {
					StringBuilder builder = new StringBuilder();
					builder.append(PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath());
					builder.append(File.separator);
					if (currentSpeed == Video.HlsSpeedType.SPEED_1_5X) {
						builder.append(currentSpeed.getName()).append("_");
					}
					builder.append(vid);
					builder.append("_");
					builder.append(bitrate);
					builder.append(".key");

					File keyFile = new File(builder.toString());
					if (!keyFile.exists()) {
						return 6;
					}
				}
				// Reached only when the playlist has content, lists at least one segment, every
				// segment exists, and any needed key exists.
				return 1;
			}
		} else {
			return 2;
		}
	}

	/**
	 * 获取m3u8文件内的ts文件列表
	 * 
	 * @param m3u8Content
	 */
	private static List<String> getTSFileList(String m3u8Content, Video.HlsSpeedType currentSpeed) {
		// The pattern is greedy and "." does not match a newline, so each match runs from the
		// first "/" on a line to the last "ts" on that line; a line with no slash yields no entry.
		Pattern pattern = Pattern.compile("/.*ts");
		Matcher matcher = pattern.matcher(m3u8Content);

		List<String> tsArr = new ArrayList<String>();
		PolyvSDKClient client = PolyvSDKClient.getInstance();

		StringBuilder sb = new StringBuilder();
		while (matcher.find()) {
			// The matched text, which starts with a slash, is appended directly after the vpid to
			// form the local path.
			String ts = matcher.group();
			// 获取ts文件路径
			String vpid = SDKUtil.getVpidFromTsUrl(ts);
			// The builder is reused for every match, so it is emptied before each path is built.
			sb.delete(0, sb.length());
			sb.append(client.getDownloadDir().getAbsolutePath());
			sb.append(File.separator);
			// Uses the same speed prefix rule as the playlist and key names, so segments are
			// looked up beside the matching playlist.
			if (currentSpeed == Video.HlsSpeedType.SPEED_1_5X) {
				sb.append(currentSpeed.getName()).append("_");
			}
			sb.append(vpid);
			sb.append(ts);

			tsArr.add(sb.toString());
		}
		return tsArr;
	}

	/**
	 * 判断是否视频已经下载过
	 * 
	 * @param vid
	 * @param bitrate
	 */
	static File validateMP4Video(String vid, int bitrate) {
		// Uses the same vid stripping as the HLS check, so "abc_1" with bitrate 2 looks for
		// "<dir>/abc_2.mp4".
		vid = vid.substring(0, vid.lastIndexOf("_"));

		// 获取下载目录
		if (PolyvSDKClient.getInstance().getDownloadDir() == null) {
			// Returns null both when no download directory is set and when the file is absent;
			// callers must check for null before calling getLocalMP4Uri.
			return null;
		}
		File videoFile = new File(PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath() + File.separator + vid + "_" + bitrate + ".mp4");
		if (videoFile.exists()) {
			return videoFile;
		} else {
			return null;
		}
	}

	/**
	 * 获取本地M3U8的uri
	 * 
	 * @param vid
	 * @param bitrate
	 */
	static Uri getLocalM3U8Uri(String userid, String vid, int bitrate, Video.HlsSpeedType currentSpeed) {
		vid = vid.substring(0, vid.lastIndexOf("_"));
		// A fresh millisecond timestamp is sent as "ts" and also fed to the client's signer
		// together with the stripped vid, so the signature only fits this request's timestamp.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String sign = PolyvSDKClient.getInstance().getSignToString(timestamp, vid);

		StringBuilder sb = new StringBuilder();
		// Points at the loopback address on the client's port, so playback of local HLS files goes
		// through a server running inside the app.
		sb.append("http://127.0.0.1:");
		sb.append(PolyvSDKClient.getInstance().getPort());
		sb.append(File.separator);

		// The path segment is "hls" at 1x and "hls_15x" at 1.5x; a speed not in these cases adds
		// no segment, which leaves two separators in a row.
		switch (currentSpeed) {
			case SPEED_1X:
				sb.append("hls");
				break;
			case SPEED_1_5X:
				sb.append("hls_15x");
				break;
		}

		sb.append(File.separator);
		sb.append(vid);
		sb.append("_");
		sb.append(bitrate);
		// For vid "abc_1" and bitrate 2 at 1x, the path ends in "hls/abc_2.m3u8", followed by the
		// ts, sign and pid query parameters.
		sb.append(".m3u8");
		sb.append("?ts=");
		sb.append(timestamp);
		sb.append("&sign=");
		sb.append(sign);
		sb.append("&pid=");
		sb.append(userid);
		return Uri.parse(sb.toString());
	}

	/**
	 * 获取本地MP4的uri
	 * 
	 * @param videoFile
	 */
	static Uri getLocalMP4Uri(File videoFile) {
		// Parses the absolute file path, so the result has no scheme and is a plain path URI.
		return Uri.parse(videoFile.getAbsolutePath());
	}

	/**
	 * 统计M3U8视频播放失败的详细报错信息
	 * 
	 * @param userid
	 * @param vid
	 * @param path
	 * @param context
	 * @param what
	 * @param extra
	 */
	@SuppressWarnings("resource")
	static void playerErrorM3U8Statistics(final String userid, final String vid, final String path, final Context context, final int what, final int extra, final String errorMessage) {
		// The ping, the playlist fetch and the segment download all block, so this method starts a
		// new thread and returns at once without waiting for the report.
		new Thread(new Runnable() {

			@Override
			public void run() {
				URI uri;
				try {
					// A path that is not a valid URI is reported to the QOS analytics with the
					// message, the two error codes and the path, and no summary is sent.
					uri = new URI(path);
				} catch (URISyntaxException e1) {
					Log.e(TAG, SDKUtil.getExceptionFullMessage(e1, -1));
					PolyvQOSAnalytics.error(userid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), 
							String.format("%s implErr[%d] frameworkErr[%d]", errorMessage, extra, what), 
							String.format("statistics m3u8 path error:%s", path));
					return;
				}
				// When the local service is not running, the playlist cannot be fetched from it,
				// so only a QOS error is recorded and the rest is skipped.
				if (!PolyvSDKClient.getInstance().isServiceStart()) {
					PolyvQOSAnalytics.error(userid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), 
							String.format("%s implErr[%d] frameworkErr[%d]", errorMessage, extra, what), 
							String.format("service not start"));
					return;
				}
				String host = uri.getHost();
				
				Process process = null;
				try {
					// 获取ping的信息
					String command = "ping -c 1 " + host;
					// Runs a single ping against the path's host; if exec throws, process stays
					// null and the summary records "[ping error]" instead of ping output.
					process = Runtime.getRuntime().exec(command);
				} catch (IOException e) {
					Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
				}
				
				StringBuilder statis = new StringBuilder();
				if (process == null) {
					statis.append("[ping error]");
				} else {
					InputStream inputErr = null;
					ReadableByteChannel chnInputErr = null;
					ByteArrayOutputStream outputErr = null;
					WritableByteChannel chnOutputErr = null;
					// Reads the whole error stream to its end before the standard output is read
					// below; the bytes are copied through a 4096-byte buffer that is flipped for
					// writing and cleared for the next read.
					try {
						inputErr = process.getErrorStream();
						chnInputErr = Channels.newChannel(inputErr);
						outputErr = new ByteArrayOutputStream();
						chnOutputErr = Channels.newChannel(outputErr);
						ByteBuffer bufferErr = ByteBuffer.allocate(4096);
						while (chnInputErr.read(bufferErr) != -1) {
							bufferErr.flip();
							chnOutputErr.write(bufferErr);
							bufferErr.clear();
						}
						bufferErr.clear();
						String msgErr = new String(outputErr.toByteArray(), "UTF-8");
						// Each part of the ping output is cut to its first 130 characters so the
						// summary stays short inside the report query string.
						if (msgErr.length() > 130) {
							msgErr = msgErr.substring(0, 130);
						}
						statis.append("[ping error msg=").append(msgErr).append("]");
					} catch (Exception e) {
						Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (chnOutputErr != null) {
							try {
								chnOutputErr.close();
							} catch (IOException e) {}
						}
						if (outputErr != null) {
							try {
								outputErr.close();
							} catch (IOException e) {}
						}
						if (chnInputErr != null) {
							try {
								chnInputErr.close();
							} catch (IOException e) {}
						}
						if (inputErr != null) {
							try {
								inputErr.close();
							} catch (IOException e) {}
						}
					}
					
					// The standard output of the ping is then read the same way and added to the
					// summary in brackets after the error part.
					InputStream inputOut = null;
					ReadableByteChannel chnInputOut = null;
					ByteArrayOutputStream out = null;
					WritableByteChannel chnOutputOut = null;
					try {
						inputOut = process.getInputStream();
						chnInputOut = Channels.newChannel(inputOut);
						out = new ByteArrayOutputStream();
						chnOutputOut = Channels.newChannel(out);
						ByteBuffer bufferOut = ByteBuffer.allocate(4096);
						while (chnInputOut.read(bufferOut) != -1) {
							bufferOut.flip();
							chnOutputOut.write(bufferOut);
							bufferOut.clear();
						}
						bufferOut.clear();
						String msgOut = new String(out.toByteArray(), "UTF-8");
						if (msgOut.length() > 130) {
							msgOut = msgOut.substring(0, 130);
						}
						statis.append("[").append(msgOut).append("]");
					} catch (Exception e) {
						Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (chnOutputOut != null) {
							try {
								chnOutputOut.close();
							} catch (IOException e) {}
						}
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {}
						}
						if (chnInputOut != null) {
							try {
								chnInputOut.close();
							} catch (IOException e) {}
						}
						if (inputOut != null) {
							try {
								inputOut.close();
							} catch (IOException e) {}
						}
					}
				}
				
				statis.append("[req=");
				// Records only the part of the path from the last slash onward, so a path ending
				// in "/hls/abc_2.m3u8?ts=1" adds "/abc_2.m3u8?ts=1".
				statis.append(path.substring(path.lastIndexOf("/")));
				statis.append(",");
				
				InputStream input = null;
				ReadableByteChannel chnInput = null;
				ByteArrayOutputStream output = null;
				WritableByteChannel chnOutput = null;
				String content = "";
				try {
					long start = System.currentTimeMillis();
					URL url = new URL(path);
					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					
					// The playlist request has a 30 second connect timeout and a 45 second read
					// timeout.
					int timeout = 30 * 1000;
					urlConnection.setConnectTimeout(timeout);
					urlConnection.setReadTimeout(timeout + 15 * 1000);
					urlConnection.setRequestMethod("GET");
					urlConnection.connect();
					
					int responseCode = urlConnection.getResponseCode();
					// The response code is written to the summary before the body is read, so a
					// failure while reading still leaves the code recorded.
					statis.append("res=").append(responseCode).append(",");
					input = urlConnection.getInputStream();
					chnInput = Channels.newChannel(input);
					
					output = new ByteArrayOutputStream();
					chnOutput = Channels.newChannel(output);
					
					ByteBuffer buffer = ByteBuffer.allocate(4096);
					while (chnInput.read(buffer) != -1) {
						buffer.flip();
						chnOutput.write(buffer);
						buffer.clear();
					}
					buffer.clear();
					long end = System.currentTimeMillis();
					// The elapsed time spans connecting, the response code and reading the full
					// body; it is missing from the summary when any of these steps throws.
					statis.append("time=").append(end - start).append("ms]");
					
					content = new String(output.toByteArray(), "UTF-8");
				} catch (Exception e) {
					Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
					// Any failure in the fetch is sent on its own as an encoded exception message;
					// content stays empty, so the summary later records "[m3u8 is empty]".
					IjkUtil.sendHttpRequest("http://report-a.example/test_event?pid=" + userid + "&desc=" + encodeDesc(SDKUtil.getExceptionFullMessage(e)));
				} finally {
					if (chnOutput != null) {
						try {
							chnOutput.close();
						} catch (IOException e) {}
					}
					if (output != null) {
						try {
							output.close();
						} catch (IOException e) {}
					}
					if (chnInput != null) {
						try {
							chnInput.close();
						} catch (IOException e) {}
					}
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {}
					}
				}

				if (!TextUtils.isEmpty(content)) {
					Pattern pattern = Pattern.compile("http://.*ts");
					Matcher matcher = pattern.matcher(content);

					String ts = "";
					if (matcher.find()) {
						ts = matcher.group();
					}
					if (TextUtils.isEmpty(ts)) {
						statis.append("[not ts url]");
					} else {
						// The file name keeps its leading slash, and File(parent, child) still
						// resolves it inside the app files directory.
						String fileName = ts.substring(ts.lastIndexOf("/"), ts.length());
						File file = new File(context.getFilesDir(), fileName);
						// Any earlier copy is removed so the download below starts from an empty
						// file.
						if (file.exists()) {
							file.delete();
						}
						statis.append("[req=");
						statis.append(ts.substring(ts.lastIndexOf("/")));
						statis.append(",");
						InputStream input2 = null;
						ReadableByteChannel chnInput2 = null;
						FileOutputStream output2 = null;
						FileChannel chnOutput2 = null;
						try {
							long start = System.currentTimeMillis();
							URL url = new URL(ts);
							HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
							
							int timeout = 30 * 1000;
							urlConnection.setConnectTimeout(timeout);
							// The segment gets a 120 second read timeout, longer than the
							// playlist's 45 seconds.
							urlConnection.setReadTimeout(timeout + 90 * 1000);
							urlConnection.setRequestMethod("GET");
							urlConnection.connect();
							
							int responseCode = urlConnection.getResponseCode();
							statis.append("res=").append(responseCode).append(",");
							input2 = urlConnection.getInputStream();
							chnInput2 = Channels.newChannel(input2);
							output2 = new FileOutputStream(file);
							chnOutput2 = output2.getChannel();
							
							ByteBuffer buffer = ByteBuffer.allocate(4096);
							while (chnInput2.read(buffer) != -1) {
								buffer.flip();
								chnOutput2.write(buffer);
								buffer.clear();
							}
							buffer.clear();
							long end = System.currentTimeMillis();
							statis.append("time=").append(end - start).append("ms]");
						} catch (Exception e) {
							Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
							IjkUtil.sendHttpRequest("http://report-a.example/test_event?pid=" + userid + "&desc=" + encodeDesc(SDKUtil.getExceptionFullMessage(e)));
						} finally {
							if (chnOutput2 != null) {
								try {
									chnOutput2.close();
								} catch (IOException e) {}
							}
							if (output2 != null) {
								try {
									output2.close();
								} catch (IOException e) {}
							}
							if (chnInput2 != null) {
								try {
									chnInput2.close();
								} catch (IOException e) {}
							}
							if (input2 != null) {
								try {
									input2.close();
								} catch (IOException e) {}
							}
						}
					}
				} else {
					statis.append("[m3u8 is empty]");
				}
				
				String encode;
				try {
					// The whole summary is URL-encoded as UTF-8 so it fits in the desc query
					// parameter; if encoding fails a fixed message is sent instead.
					encode = URLEncoder.encode(statis.toString(), "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					encode = "url encoder error";
				}
				IjkUtil.sendHttpRequest("http://report-a.example/test_event?pid=" + userid + "&desc=" + encode);
				Log.i(TAG, statis.toString());

				// The QOS error is sent last, after the summary report, with extra, what and the
				// message as separate values.
				PolyvQOSAnalytics.error(userid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), 
						String.valueOf(extra), String.valueOf(what), errorMessage);
			}
		}).start();
	}
	
	/**
	 * 统计MP4视频播放失败的详细报错信息
	 * 
	 * @param userid
	 * @param vid
	 * @param path
	 * @param context
	 * @param what
	 * @param extra
	 */
	@SuppressWarnings("resource")
	static void playerErrorMP4Statistics(final String userid, final String vid, final String path, final Context context, final int what, final int extra, final String errorMessage) {
		// Works like the HLS variant but runs only the ping; there is no service check and no
		// fetch, and the summary starts with "MP4".
		new Thread(new Runnable() {

			@Override
			public void run() {
				URI uri;
				try {
					uri = new URI(path);
				} catch (URISyntaxException e) {
					Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
					PolyvQOSAnalytics.error(userid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), 
							String.format("%s implErr[%d] frameworkErr[%d]", errorMessage, extra, what), 
							String.format("statistics mp4 path error:%s", path));
					return;
				}
				String host = uri.getHost();
				
				Process process = null;
				try {
					// 获取ping的信息
					String command = "ping -c 1 " + host;
					process = Runtime.getRuntime().exec(command);
				} catch (IOException e) {
					Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
				}
				
				StringBuilder statis = new StringBuilder();
				// The "MP4" prefix marks these summaries apart from HLS ones, since both go to the
				// same report endpoint.
				statis.append("MP4");
				if (process == null) {
					statis.append("[ping error]");
				} else {
					InputStream inputErr = null;
					ReadableByteChannel chnInputErr = null;
					ByteArrayOutputStream outputErr = null;
					WritableByteChannel chnOutputErr = null;
					try {
						inputErr = process.getErrorStream();
						chnInputErr = Channels.newChannel(inputErr);
						outputErr = new ByteArrayOutputStream();
						chnOutputErr = Channels.newChannel(outputErr);
						ByteBuffer bufferErr = ByteBuffer.allocate(4096);
						while (chnInputErr.read(bufferErr) != -1) {
							bufferErr.flip();
							chnOutputErr.write(bufferErr);
							bufferErr.clear();
						}
						bufferErr.clear();
						String msgErr = new String(outputErr.toByteArray(), "UTF-8");
						if (msgErr.length() > 130) {
							msgErr = msgErr.substring(0, 130);
						}
						statis.append("[ping error msg=").append(msgErr).append("]");
					} catch (Exception e) {
						Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (chnOutputErr != null) {
							try {
								chnOutputErr.close();
							} catch (IOException e) {}
						}
						if (outputErr != null) {
							try {
								outputErr.close();
							} catch (IOException e) {}
						}
						if (chnInputErr != null) {
							try {
								chnInputErr.close();
							} catch (IOException e) {}
						}
						if (inputErr != null) {
							try {
								inputErr.close();
							} catch (IOException e) {}
						}
					}
					
					InputStream inputOut = null;
					ReadableByteChannel chnInputOut = null;
					ByteArrayOutputStream out = null;
					WritableByteChannel chnOutputOut = null;
					try {
						inputOut = process.getInputStream();
						chnInputOut = Channels.newChannel(inputOut);
						out = new ByteArrayOutputStream();
						chnOutputOut = Channels.newChannel(out);
						ByteBuffer bufferOut = ByteBuffer.allocate(4096);
						while (chnInputOut.read(bufferOut) != -1) {
							bufferOut.flip();
							chnOutputOut.write(bufferOut);
							bufferOut.clear();
						}
						bufferOut.clear();
						String msgOut = new String(out.toByteArray(), "UTF-8");
						if (msgOut.length() > 130) {
							msgOut = msgOut.substring(0, 130);
						}
						statis.append("[").append(msgOut).append("]");
					} catch (Exception e) {
						Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (chnOutputOut != null) {
							try {
								chnOutputOut.close();
							} catch (IOException e) {}
						}
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {}
						}
						if (chnInputOut != null) {
							try {
								chnInputOut.close();
							} catch (IOException e) {}
						}
						if (inputOut != null) {
							try {
								inputOut.close();
							} catch (IOException e) {}
						}
					}
				}
				
				String encode;
				try {
					encode = URLEncoder.encode(statis.toString(), "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					encode = "url encoder error";
				}
				IjkUtil.sendHttpRequest("http://report-a.example/test_event?pid=" + userid + "&desc=" + encode);
				Log.i(TAG, statis.toString());

				PolyvQOSAnalytics.error(userid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), 
						String.valueOf(extra), String.valueOf(what), errorMessage);
			}
		}).start();
	}

	/**
	 * 统计视频的播放次数和播放流量
	 * 
	 * @param userid
	 *            用户id
	 * @param vid
	 *            视频id
	 * @param bw
	 *            播放流量
	 * @param startTime
	 * @param prepareTime
	 * @param duration
	 * @param durationAll
	 * @param sessionId
	 *            会话id
	 */
	static void statDemand(String userid, String vid, long bw, int startTime, int prepareTime, int duration, int durationAll, String sessionId) {
		String timestamp = String.valueOf(System.currentTimeMillis());
		// The signature is an MD5 of a constant prefix followed by userid, vid, bw, startTime and
		// duration, so prepareTime, durationAll and the session id are not covered by it.
		String md5 = SDKUtil.MD5("SIGN_SALT" + userid + vid + bw + startTime + duration);

		StringBuilder sb = new StringBuilder();
		sb.append("http://report-a.example/v1/view");
		sb.append("?pid=");
		sb.append(userid);
		sb.append("&uid=");
		sb.append(PolyvSDKClient.getInstance().getUserId());
		sb.append("&vid=");
		sb.append(vid);
		sb.append("&flow=");
		sb.append(bw);
		// The parameter names differ from the method's: pd carries startTime, sd carries
		// prepareTime, cts carries duration and duration carries durationAll.
		sb.append("&pd=");
		sb.append(startTime);
		sb.append("&sd=");
		sb.append(prepareTime);
		sb.append("&ts=");
		sb.append(timestamp);
		sb.append("&sign=");
		sb.append(md5);
		sb.append("&session_id=");
		// A null or empty session id leaves session_id empty; any other id is sent as Base64
		// without line breaks, using the platform's default charset for its bytes.
		if (!TextUtils.isEmpty(sessionId)) {
			sb.append(Base64.encodeToString(sessionId.getBytes(), Base64.NO_WRAP));
		}
		// param1 to param4 are sent empty, and param5 carries the SDK identifier string.
		sb.append("&param1=");
		sb.append("&param2=");
		sb.append("&param3=");
		sb.append("&param4=");
		sb.append("&param5=");
		sb.append("polyv-android-sdk1.0.30");
		sb.append("&cts=");
		sb.append(duration);
		sb.append("&duration=");
		sb.append(durationAll);

		// The request runs on the caller's thread, so callers should not invoke this from the main
		// thread.
		sendHttpRequest(sb.toString());
	}

	/**
	 * 统计直播的观看流量
	 * 
	 * @param userid
	 *            用户id
	 * @param viewerid
	 *            观看者id
	 * @param channelid
	 *            频道id
	 * @param bandwidth
	 *            观看流量
	 * @param ispolyv
	 * @param failed
	 * @param sessionId
	 */
	static void statLive(String userid, String viewerid, String channelid, long bandwidth, int ispolyv, int failed, String sessionId) {
		String timestamp = String.valueOf(System.currentTimeMillis());
		// Signs userid, channelid, bandwidth and ispolyv after the same constant prefix; viewerid,
		// failed and the session id are left out of the signature.
		String md5 = SDKUtil.MD5("SIGN_SALT" + userid + channelid + bandwidth + ispolyv);

		StringBuilder sb = new StringBuilder();
		sb.append("http://report-b.example/v1/view");
		sb.append("?pid=");
		sb.append(userid);
		sb.append("&uid=");
		sb.append(viewerid);
		sb.append("&cid=");
		sb.append(channelid);
		sb.append("&flow=");
		sb.append(bandwidth);
		sb.append("&pd=");
		// pd carries ispolyv and sd carries failed, reusing the parameter names that statDemand
		// uses for its timing values.
		sb.append(ispolyv);
		sb.append("&sd=");
		sb.append(failed);
		sb.append("&ts=");
		sb.append(timestamp);
		sb.append("&sign=");
		sb.append(md5);
		sb.append("&session_id=");
		if (!TextUtils.isEmpty(sessionId)) {
			sb.append(Base64.encodeToString(sessionId.getBytes(), Base64.NO_WRAP));
		}
		sb.append("&param1=");
		sb.append("&param2=");
		sb.append("&param3=");
		sb.append("&param4=");
		sb.append("&param5=");
		sb.append("polyv-android-sdk1.0.30");

		sendHttpRequest(sb.toString());
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 */
	private static void sendHttpRequest(String url) {
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			// Waits at most 10 seconds to connect and 15 seconds to read; only the response code
			// is read and logged, and the body is ignored.
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(15000);
			urlConnection.setRequestMethod("GET");
			urlConnection.addRequestProperty("User-Agent", "polyv-android-sdk");
			urlConnection.connect();

			int responseCode = urlConnection.getResponseCode();
			Log.d(TAG, url + " responseCode = " + responseCode);
		} catch (MalformedURLException e) {
			// Failures are only logged and never passed to the caller, so callers get no sign that
			// a report was lost.
			Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
		} catch (IOException e) {
			Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
		} finally {
			if (urlConnection != null) {
				// The connection is always released, even when connect or getResponseCode throws.
				urlConnection.disconnect();
			}
		}
	}

	private static String encodeDesc(String s) {
		try {
			// Encodes a text for use in the desc query parameter, and returns a fixed message if
			// UTF-8 is unsupported.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "url encoder error";
		}
	}

}
