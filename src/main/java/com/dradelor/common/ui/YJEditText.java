/*
 * A compound input view that inflates a layout holding an EditText and a clear button, then
 * applies the android:inputType and yj_hint attributes to the EditText. A text watcher, a focus
 * listener and the button's click listener together show the button only while the field has text,
 * and clearing or setting text hides it.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dradelor.common.R;

public class YJEditText extends RelativeLayout {

    /**
     * Both inner views are public, so callers can reach the EditText and the button directly, not
     * only through getText and setText.
     */
    public EditText mEditText;
    public ImageButton mClearBtn;

    public YJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.layout_edit_text, this);
        mEditText = (EditText) view.findViewById(R.id.edit_text);
        mClearBtn = (ImageButton) view.findViewById(R.id.clear_btn);

        // The attributes are read inside try so that recycle in finally runs even when applying
        // them throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YJEditText, 0, 0);

        try {
            // Without android:inputType, the inner EditText keeps its own input type.
            int inputType = typedArray.getInt(R.styleable.YJEditText_android_inputType, mEditText.getInputType());
            String hint = typedArray.getString(R.styleable.YJEditText_yj_hint);

            mEditText.setInputType(inputType);

            if (hint != null) {
                mEditText.setHint(hint);
            }

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every change, including setText and the clear button, whether or not
                    // the field has focus; an empty result hides the button.
                    mClearBtn.setVisibility(s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                }
            });

            // 添加监听器处理获取焦点时的状态
            mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus always hides the button; gaining it shows the button only when
                    // text is already present.
                    if (!hasFocus) {
                        mClearBtn.setVisibility(View.INVISIBLE);
                    } else if (!mEditText.getText().toString().isEmpty()) {
                        mClearBtn.setVisibility(View.VISIBLE);
                    }
                }
            });

            mClearBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditText.setText("");
                    // After setText("") the watcher has already hidden the button, so this line
                    // repeats that step.
                    mClearBtn.setVisibility(View.INVISIBLE);
                }
            });
        } finally {
            typedArray.recycle();
        }
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
        // The watcher fires during setText and may have shown the button; hiding it here leaves it
        // hidden even for non-empty text until the next edit or focus gain.
        mClearBtn.setVisibility(View.INVISIBLE);
    }
}
