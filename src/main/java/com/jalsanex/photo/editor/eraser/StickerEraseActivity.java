package com.jalsanex.photo.editor.eraser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.jalsanex.photo.editor.R;

import app.listeners.BaseFullScreenActivity;

/**
 * Cleans a cut-out sticker by hand: the finger erases its pixels, the seek bar sets the brush
 * size. The sticker comes in sourceBitmap; save puts the cleaned one back there and returns
 * RESULT_OK (the wing screen takes it under request 1024), close leaves it unchanged.
 */
public class StickerEraseActivity extends BaseFullScreenActivity {
    public static Bitmap sourceBitmap;
    public EraseView eraseView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_erase);
        eraseView = findViewById(R.id.eraseView);
        if (sourceBitmap != null) {
            eraseView.setSticker(sourceBitmap);
        }
        SeekBar size = findViewById(R.id.seekBarEraseSize);
        size.setProgress((int) eraseView.brushRadius);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraseView.brushRadius = Math.max(1, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eraseView.bitmap != null) {
                    sourceBitmap = eraseView.bitmap;
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
