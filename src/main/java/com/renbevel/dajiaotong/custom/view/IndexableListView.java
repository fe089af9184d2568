/*
 * ListView that draws its own section index strip over its right edge and handles touches there
 * itself. setAdapter caches the sections when the adapter implements SectionIndexer. draw paints
 * the letters and, while a section is held, a centred preview box. onInterceptTouchEvent and
 * onTouchEvent send presses in the strip to selectSection, which scrolls the list. The sections
 * array is read only in setAdapter, so changed sections appear only after setAdapter is called
 * again.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 带字母索引的列表：右侧竖排显示适配器(SectionIndexer)的分组字母，
 * 按住或滑过某个字母时跳到该分组并在中间放大显示该字母。
 * setFastScrollEnabled(true)后显示索引栏
 * 
 */
public class IndexableListView extends ListView {

	boolean mIndexEnabled = false; // 是否显示索引栏
	SectionIndexer mIndexer;
	Object[] mSections;
	int mCurrentSection = -1; // 正在按住的分组，-1为未按住
	/**
	 * True from a press that starts inside the strip until it is lifted or cancelled; moves keep
	 * selecting sections while it is set, even after the finger leaves the strip.
	 */
	boolean mIsIndexing = false;

	float mDensity;
	float mIndexWidth; // 索引栏宽度
	Paint mIndexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint mPreviewBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint mPreviewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
		mIndexWidth = 20 * mDensity;
		mIndexPaint.setColor(Color.DKGRAY);
		mIndexPaint.setTextSize(12 * mDensity);
		mIndexPaint.setTextAlign(Paint.Align.CENTER);
		mPreviewBgPaint.setColor(Color.BLACK);
		mPreviewBgPaint.setAlpha(150);
		mPreviewTextPaint.setColor(Color.WHITE);
		mPreviewTextPaint.setTextSize(40 * mDensity);
		mPreviewTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	public IndexableListView(Context context) {
		this(context, null);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof SectionIndexer) {
			mIndexer = (SectionIndexer) adapter;
			mSections = mIndexer.getSections();
		} else {
			mIndexer = null;
			mSections = null;
		}
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		// super is not called, so the platform fast scroller is never turned on; the flag only
		// shows or hides this strip.
		mIndexEnabled = enabled;
		invalidate();
	}

	boolean hasIndex() {
		// A disabled flag or missing or empty sections turn off both the strip drawing and all of
		// its touch handling.
		return mIndexEnabled && mSections != null && mSections.length > 0;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!hasIndex())
			return;
		// 右侧字母
		float sectionHeight = (float) getHeight() / mSections.length;
		// The height is split evenly: a 600 px view with 26 sections gives about 23 px per letter,
		// and each letter is centred in its slot using the text size as its height.
		float x = getWidth() - mIndexWidth / 2;
		for (int i = 0; i < mSections.length; i++) {
			float y = sectionHeight * i
					+ (sectionHeight + mIndexPaint.getTextSize()) / 2;
			canvas.drawText(String.valueOf(mSections[i]), x, y, mIndexPaint);
		}
		// 中间放大显示当前字母
		if (mCurrentSection >= 0) {
			float size = 70 * mDensity;
			RectF rect = new RectF((getWidth() - size) / 2,
					(getHeight() - size) / 2, (getWidth() + size) / 2,
					(getHeight() + size) / 2);
			canvas.drawRoundRect(rect, 5 * mDensity, 5 * mDensity,
					mPreviewBgPaint);
			canvas.drawText(String.valueOf(mSections[mCurrentSection]),
					rect.centerX(),
					rect.centerY() - (mPreviewTextPaint.ascent()
							+ mPreviewTextPaint.descent()) / 2,
					mPreviewTextPaint);
		}
	}

	boolean inIndexBar(float x) {
		return x >= getWidth() - mIndexWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taking the down event here keeps child rows from claiming a press that lands on the
		// strip.
		if (hasIndex() && ev.getAction() == MotionEvent.ACTION_DOWN
				&& inIndexBar(ev.getX()))
			return true;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!hasIndex())
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Presses outside the strip fall through to normal list scrolling.
			if (!inIndexBar(ev.getX()))
				break;
			mIsIndexing = true;
			selectSection(ev.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsIndexing)
				break;
			selectSection(ev.getY());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!mIsIndexing)
				break;
			mIsIndexing = false;
			mCurrentSection = -1;
			invalidate();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 按纵坐标选中分组，并跳到该分组的第一行
	 */
	void selectSection(float y) {
		// Maps y back to a slot with the same even split: y=300 in a 600 px view with 26 sections
		// gives 13. The clamps cover drags above or below the view.
		int section = (int) (y * mSections.length / getHeight());
		if (section < 0)
			section = 0;
		if (section >= mSections.length)
			section = mSections.length - 1;
		// Skipping a repeat avoids scrolling and redrawing again on every move within one letter.
		if (section == mCurrentSection)
			return;
		mCurrentSection = section;
		// Header views are counted so the adapter position lands on the right list row.
		setSelection(getHeaderViewsCount()
				+ mIndexer.getPositionForSection(section));
		invalidate();
	}
}
