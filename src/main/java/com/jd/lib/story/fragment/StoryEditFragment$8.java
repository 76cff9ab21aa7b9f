/*
 * Handles clicks on the image grid of the edit screen: a delete button removes the image held in
 * its tag, and the add cell opens ImgSelectFragment; views with other ids are ignored.
 */
package com.jd.lib.story.fragment;

import android.content.Intent;
import android.view.View;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.ImgBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;

class StoryEditFragment$8
  implements View.OnClickListener
{
  final StoryEditFragment fragment;

  StoryEditFragment$8(StoryEditFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (R.id.deleteImg == view.getId())
      this.fragment.delImg((ImgBaseEntity)view.getTag());
    else if (R.id.addLayout == view.getId())
    {
      // The picker receives the current selection as a list of each entity's JSON form under
      // "key", and it is started for a result with request code 7462.
      Intent intent = new Intent();
      ArrayList jsonList = new ArrayList();
      Iterator iterator = this.fragment.entities.iterator();
      while (iterator.hasNext())
        jsonList.add(((ImgBaseEntity)iterator.next()).toJson());
      intent.putExtra("key", jsonList);
      FragmentStartTools.startFragmentInNewActivityForResult(this.fragment, ImgSelectFragment.class, intent, 7462);
    }
  }
}
