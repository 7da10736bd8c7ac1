package com.chinalwb.are;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.veldafen.notebook.R;

import java.io.File;

/**
 * The note editor: a title field above a rich text body whose content is HTML, with images as
 * &lt;img src="file path"&gt; tags. The insert-image bar shows once an insert-image listener is set.
 */
public class AREditor extends LinearLayout {

    private static final int REQUEST_PICK_IMAGE = 1001;

    public interface AREFocusChangeListener {
        void onFocusChanged(AREditor editor, boolean hasFocus);
    }

    public interface OnRteInsertImageListener {
        void onInsertImage();
    }

    private final View mContent;
    private final EditText mTitle;
    private final EditText mBody;
    private final View mInsertImage;
    private int mBgColor = Color.WHITE;
    private AREFocusChangeListener mFocusChangeListener;

    /** Decodes the image file named by an img tag, fitted to the editor's width. */
    private final Html.ImageGetter mImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int width = getResources().getDisplayMetrics().widthPixels
                    - mContent.getPaddingLeft() - mContent.getPaddingRight();
            Bitmap bitmap = ImageUtils.getBitmap(source, width, Integer.MAX_VALUE);
            if (bitmap == null) {
                return null;
            }
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, width, width * bitmap.getHeight() / bitmap.getWidth());
            return drawable;
        }
    };

    public AREditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.are_editor, this);
        mContent = findViewById(R.id.are_content);
        mTitle = findViewById(R.id.are_title);
        mBody = findViewById(R.id.are_body);
        mInsertImage = findViewById(R.id.are_insert_image);
        setBackgroundColor(mBgColor);
        mBody.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mFocusChangeListener != null) {
                    mFocusChangeListener.onFocusChanged(AREditor.this, hasFocus);
                }
            }
        });
    }

    public EditText getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Hides the editor's own title, for screens that have their own title field. */
    public void hideTitle() {
        mTitle.setVisibility(GONE);
    }

    /** The rich text body. */
    public EditText getARE() {
        return mBody;
    }

    public void fromHtml(String html) {
        mBody.setText(Html.fromHtml(html, mImageGetter, null));
    }

    public String getHtml() {
        return Html.toHtml(mBody.getText());
    }

    public void setBgColor(int color) {
        mBgColor = color;
        setBackgroundColor(color);
    }

    /** The title and body drawn on the background colour, at their full height. */
    public Bitmap getNoteImage() {
        Bitmap bitmap = Bitmap.createBitmap(mContent.getWidth(), mContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        mContent.draw(canvas);
        return bitmap;
    }

    public void setAreFocusChangeListener(AREFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    /** Shows the insert-image bar; tapping it calls listener, which may then call openImagePicker(). */
    public void setOnRteInsertImage(final OnRteInsertImageListener listener) {
        mInsertImage.setVisibility(VISIBLE);
        mInsertImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInsertImage();
            }
        });
    }

    /** Opens the gallery; the activity passes the result on to onActivityResult. */
    public void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** Inserts the picked image into the body at the cursor. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        File file = UriUtils.uri2File(data.getData());
        Drawable drawable = file == null ? null : mImageGetter.getDrawable(file.getAbsolutePath());
        if (drawable == null) {
            return;
        }
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(drawable, file.getAbsolutePath()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBody.getText().insert(Math.max(mBody.getSelectionStart(), 0), image);
    }
}
