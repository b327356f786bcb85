/*
 * A grid view that places each item at a preset point from the static nodeX and nodeY arrays. It
 * does not work out a layout of its own.
 */
package com.pelnedor.android_slushiesfrozen.util;

import com.make.framework.widget.MKGridView;
import com.wiyun.engine.nodes.Button;

public class MyGridview extends MKGridView{
	/**
	 * initView reads these arrays by item index. Both must be set and hold at least
	 * adapter.getCount() entries before it runs.
	 */
	public static float[] nodeX;
	public static float[] nodeY;

	@Override
	public synchronized void initView() {
		// Clears the earlier buttons so that a rebuild does not stack them twice.
		clearNodeCache();
		scrollDir = getScrollDir();
		int count = adapter.getCount();
		startNodeY = getHeight();
		for(int i = 0 ; i < count ; i++)
		{
			Button btn = adapter.getView(i, null, this);
			btn.setAnchor(itemAnchorX,itemAnchorY);
			btn.setPosition(nodeX[i],nodeY[i]);
			addScrollableChild(btn,1,i);
			nodeCache.add(btn);
		}
	}

}
