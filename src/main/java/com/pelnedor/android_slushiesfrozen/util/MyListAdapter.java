/*
 * Adapter whose buttons toggle one highlighted item. A tap goes to btn_click, which sets the
 * tapped button to its texList_h texture and puts the previous one back to texList. It then passes
 * the tap to the scroll view's onItemClick.
 */
package com.pelnedor.android_slushiesfrozen.util;

import com.make.framework.util.TextureManagerUtil;
import com.make.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class MyListAdapter extends MKTypeBtnAdapter{
	private ArrayList<Texture2D> texList_h;
	/**
	 * A value of -1 means no item is highlighted.
	 */
	private int curretPosition = -1 ;
	public MyListAdapter(ArrayList<Texture2D> texList , ArrayList<Texture2D> texList_h) 
	{
		super(texList);
		this.texList_h = texList_h ;
	}
	@Override
	public Button getView(int position, Button convertView, Node parent) 
	{
		if(convertView == null)
		{
		    Sprite s = Sprite.make(texList.get(position));
			convertView = Button.make(s, null, null, null, new TargetSelector(this, "btn_click(int)",new Object[]{position}));
		}
		return convertView;
	}
	public void btn_click (int i)
	{
		// Puts the previous highlight back to its normal texture before anything else.
		if(curretPosition != -1)
		{
			mMKScrollView.nodeCache.get(curretPosition).setTexture(texList.get(curretPosition), null, null, null);
		}
		// For example, tapping 2 highlights it. Tapping 2 again returns it to normal with no
		// selection. Tapping 3 instead returns 2 to normal and highlights 3.
		if(curretPosition == i)
		{
			curretPosition = -1 ;
		}
		else
		{
			curretPosition = i ;
			mMKScrollView.nodeCache.get(curretPosition).setTexture(texList_h.get(curretPosition), null, null, null);
		}
		// The scroll view is told about every tap, both when an item is selected and when it is
		// deselected.
		mMKScrollView.onItemClick(i);
	}
	
	/**
	 * Clears the highlight without notifying the scroll view.
	 */
	public void click()
	{
		if(curretPosition != -1)
		{
			mMKScrollView.nodeCache.get(curretPosition).setTexture(texList.get(curretPosition), null, null, null);
		}
		curretPosition = -1 ;
	}
	
	/**
	 * Recycles both texture lists. The buttons should not use them after this.
	 */
	public void release()
	{
		TextureManagerUtil.getInstance().recycle(texList_h, true);
		TextureManagerUtil.getInstance().recycle(texList, true);
	}
}
