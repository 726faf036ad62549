package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.welnefen.wdappteach.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a code and returns its text. With "isNormalSign" the text comes back under
 * "normal_scan_request_url" (request code 101); otherwise under "result" (request code 100), with the
 * "studentId" that the caller passed added to the URL.
 * The camera is a device and is not driven here: its preview frame arrives as the Bitmap extra
 * {@link #EXTRA_FRAME}, and the frame is decoded with ZXing.
 */
public class ScanCodeActivity extends BaseActivityN {

    /** The camera frame to decode (a Bitmap), standing in for the camera preview. */
    public static final String EXTRA_FRAME = "frame";

    private ImageView ivFrame;
    private TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivFrame = findViewById(R.id.iv_scan_frame);
        tvHint = findViewById(R.id.tv_scan_hint);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.scan_code_title);
        Bitmap frame = getIntent().getParcelableExtra(EXTRA_FRAME);
        if (frame != null) {
            ivFrame.setImageBitmap(frame);
            onFrame(frame);
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onFrame(Bitmap frame) {
        String text = decode(frame);
        if (TextUtils.isEmpty(text)) {
            tvHint.setText(R.string.scan_code_not_found);
            Toast.makeText(this, R.string.scan_code_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle extras = getIntent().getExtras();
        Intent data = new Intent();
        if (extras != null && extras.getBoolean("isNormalSign")) {
            data.putExtra("normal_scan_request_url", text);
        } else {
            String studentId = extras == null ? null : extras.getString("studentId");
            if (!TextUtils.isEmpty(studentId)) {
                text = text + (text.contains("?") ? "&" : "?") + "studentId=" + studentId;
            }
            data.putExtra("result", text);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The text of the code in the frame, or null when none is found. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
