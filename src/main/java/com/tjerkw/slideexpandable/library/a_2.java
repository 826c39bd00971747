package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.animation.Animation;

class a_2 implements View.OnClickListener{
	private final int c;
	private final View b;
	final AbstractSlideExpandableListAdapter a;
	
	a_2(AbstractSlideExpandableListAdapter adapter, View toggleView, int position){
		this.a = adapter;
		this.b = toggleView;
		this.c = position;
	}
	
	@Override
	public void onClick(View view) {
		// A click during a running animation is not acted on now; a listener is attached to that
		// animation instead.
		Animation animation = b.getAnimation();
		boolean playAnimation = true;

		if(animation != null){
			if(animation.hasStarted() && !animation.hasEnded()){
				playAnimation = false;

				animation.setAnimationListener(new b_2(this, view));
			}
		}

		if(playAnimation){
			b.setAnimation(null);

			boolean isExpanded = (b.getVisibility() == View.VISIBLE);

			if(!isExpanded){
				a.e.set(c, true);
			} else {
				a.e.set(c, false);
			}

			// initiate required animation
            if (!isExpanded){
                // Only one item stays open: opening a different one collapses the previously open
                // item first.
                if ((a.c != -1)
                        && (a.c != c)){

                    // collapse previous item
                    if(a.b != null){

                    	a.c(a.b, 1);

            			a.notifiyExpandCollapseListener(1, a.b, a.c);
                    }

                    a.e.set(a.c, false); // mark the previous item as closed
                }

                a.b = b;
                a.c = c;
            } else if(a.c == c) {
                // Collapsing the open item leaves no item recorded as open (-1).
                a.c = -1;
            }

            // 0 expands and 1 collapses, chosen from the visibility read above.
            a.c(b, !isExpanded ? 0 : 1);

            a.notifiyExpandCollapseListener(isExpanded ? 1 : 0, b, c);
		}
	}
}
