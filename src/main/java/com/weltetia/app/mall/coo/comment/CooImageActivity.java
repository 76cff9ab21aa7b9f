/*
 * Full-screen pager over comment image URIs, with an optional per-image comment line, a
 * "current/total" indicator and a delete button. The activity reads the URIs, comments and start
 * index from the launching intent, and ImagePagerAdapter builds one touch image view per URI,
 * loading each image when its page is instantiated. Deleting removes the URI, its comment and its
 * view, and records the URI in deletedUris. The back key, the back button, tapping an image and
 * deleting the last image all finish with RESULT_OK and the deleted URIs.
 */
package com.weltetia.app.mall.coo.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 评论、晒单图片查看类
 */
public class CooImageActivity extends MyActivity
{

  /**
   * Holds one view per image, index-aligned with imageUris.
   */
  final class ImagePagerAdapter extends PagerAdapter
  {
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    ArrayList<String>             imageUris;

    public ImagePagerAdapter(Context c, ArrayList<String> images)
    {
      // Keeps the reference, so this is the same list the delete handler edits in the activity.
      imageUris = images;
      for (String str : imageUris)
      {
        CooTouchImageView imageView = new CooTouchImageView(c);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Tapping any image finishes the viewer with the deletions made so far.
        imageView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            finishWithDeletedImages();
          }
        });
        imageViews.add(imageView);
      }
    }

    @Override
    public final int getItemPosition(Object object)
    {
      // Views dropped by removeItem are no longer in the list and report POSITION_NONE, so the
      // pager discards them; the others report their current index.
      int index = imageViews.indexOf(object);
      if (index == -1)
      {
        return POSITION_NONE;
      }

      return index;
    }

    @Override
    public final int getCount()
    {
      return imageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      // Views are created once in the constructor and reused; each instantiation reloads the image
      // from the URI at the same index.
      ImageView child = imageViews.get(position);
      container.addView(child);
      JDImageUtils.displayImage(imageUris.get(position), child, displayImageOptions);
      return child;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object view)
    {
      ImageView child = imageViews.get(position);
      container.removeView(child);
    }

    /**
     * Detaching and reattaching the adapter makes the pager rebuild its pages from the shortened
     * list; the caller must already have removed the URI at this position so both lists stay
     * aligned.
     */
    public final int removeItem(ViewPager pager, int position)
    {
      pager.setAdapter(null);
      imageViews.remove(position);
      pager.setAdapter(this);
      return position;
    }

  }

  JDDisplayImageOptions displayImageOptions;

  ViewPager viewPager;
  ImagePagerAdapter adapter;
  TextView indicator;
  private ImageButton backButton;
  private ImageButton deleteButton;
  private TextView commentText;

  ArrayList<String> imageUris        = new ArrayList<String>();
  ArrayList<String> imageComments ;
  /**
   * Grows on each deletion and is returned on every finish path.
   */
  ArrayList<String> deletedUris      = new ArrayList<String>();
  
  // 当前显示的索引值
  int               mPosition        = 0;

  JDDialog deleteDialog       = null;

  // 更新 "当前/总数" 指示文字
  private void updateIndicator(int position)
  {
    // Example: position 0 of 3 shows "1/3"; an empty list leaves the text unchanged.
    int total = imageUris.size();
    if (total != 0)
    {
      indicator.setText(position + 1 + "/" + total);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.coo_comment_edit_img_viewer);
    Intent intent = getIntent();
    imageUris = intent.getStringArrayListExtra("extra_img_uri_list");
    imageComments = intent.getStringArrayListExtra("image_show_comments");
    mPosition = intent.getIntExtra("extra_img_uri_list_position", 0);

    displayImageOptions = JDDisplayImageOptions.createSimple().considerExifParams(true).isUseThumbnail(false);

    backButton = (ImageButton) findViewById(R.id.coo_comment_img_viewer_back);
    deleteButton = (ImageButton) findViewById(R.id.coo_comment_img_viewer_delete);
    indicator = (TextView) findViewById(R.id.coo_comment_img_viewer_indicator);
    viewPager = (ViewPager) findViewById(R.id.coo_comment_edit_img_pager);
    commentText = (TextView) findViewById(R.id.coo_comment_img_comments);
    adapter = new ImagePagerAdapter(this, imageUris);
    viewPager.setAdapter(adapter);
    // The start page is set before the listener is attached, so onPageSelected does not fire for
    // it and the indicator and comment are set by hand below.
    viewPager.setCurrentItem(mPosition);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageSelected(int position)
      {
        mPosition = position;
        updateIndicator(mPosition);
        showComment(mPosition);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
      }

      @Override
      public void onPageScrollStateChanged(int state)
      {
      }
    });

    int total = imageUris.size();
    if (total != 0)
    {
      indicator.setText((mPosition + 1) + "/" + total);
    }
    showComment(mPosition);

    backButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finishWithDeletedImages();
      }
    });

    deleteButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        int currentItem = viewPager.getCurrentItem();
        String filepath = imageUris.get(currentItem);
        
        // The URI leaves the list the adapter shares before the adapter drops the view at the same
        // index.
        imageUris.remove(filepath);
        // Comments may be missing or shorter than the images; only an existing entry at this index
        // is removed.
        if (imageComments != null && currentItem < imageComments.size())
        {
          imageComments.remove(currentItem);
        }
        deletedUris.add(filepath);
        
        adapter.removeItem(viewPager, currentItem);

        int total = viewPager.getAdapter().getCount();
        // Deleting the last image finishes at once with all deletions.
        if (total == 0)
        {
          CooImageActivity.this.finishWithDeletedImages();
          return;
        }
        
        // 设置要显示当前默认显示的索引
        if (currentItem > 0)
        {
          // Example: deleting index 2 of 3 leaves 2 images and shows index 1 as "2/2"; deleting
          // index 0 stays at the new index 0 as "1/2".
          currentItem -= 1;
        }
        mPosition = currentItem;
        viewPager.setCurrentItem(currentItem);
        indicator.setText((currentItem + 1) + "/" + total);
        showComment(currentItem);
      }

    });

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean flag = false;
    // Back returns the deletions the same way finishWithDeletedImages does; other keys return
    // false without reaching super.onKeyDown.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      Intent intent = new Intent();
      intent.putStringArrayListExtra("extra_img_uri_list_delet", deletedUris);
      setResult(RESULT_OK, intent);
      finish();
      flag = true;
    }
    return flag;
  }

  final void showComment(int position)
  {
    // The comment is hidden when the list is null or empty, the index is past its end, or the
    // entry is empty.
    if ( imageComments != null &&imageComments.size() > 0 && position < imageComments.size() && commentText != null
            && !TextUtils.isEmpty(imageComments.get(position)) )
    {
      commentText.setVisibility(View.VISIBLE);
      commentText.setText(imageComments.get(position));
    }
    else
    {
      commentText.setVisibility(View.GONE);
    }
  }

  /**
   * 打开图片查看页，结果以请求码 2 返回
   */
  public static void start(Activity activity,int requestCode,ArrayList<String> imageUris, ArrayList<String> imageComments,int position)
  {
    Intent intent = new Intent();
    intent.putStringArrayListExtra("extra_img_uri_list", imageUris);
    intent.putStringArrayListExtra("image_show_comments", imageComments);
    intent.putExtra("extra_img_uri_list_position", position);
    intent.setClass(activity, CooImageActivity.class);
    activity.startActivityForResult(intent, 2);
  }
  
  public final void finishWithDeletedImages()
  {
    Intent intent = new Intent();
    intent.putStringArrayListExtra("extra_img_uri_list_delet", deletedUris);
    setResult(RESULT_OK, intent);
    finish();
  }

}
