/*
 * Click handler for a row's toggle. It flips one row between expanded and collapsed and closes the
 * previously open row. It keeps the adapter's openItems, lastOpen and lastOpenPosition in step,
 * starts the animation and notifies the adapter's listener.
 */
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.animation.Animation;

class ToggleClickListener implements View.OnClickListener{
	private final int position;
	private final View target;
	final AbstractSlideExpandableListAdapter adapter;
	
	ToggleClickListener(AbstractSlideExpandableListAdapter adapter, View target, int position){
		this.adapter = adapter;
		this.target = target;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		// A click during a running animation is not acted on now; a listener is attached to that
		// animation instead.
		Animation animation = target.getAnimation();
		boolean playAnimation = true;

		if(animation != null){
			if(animation.hasStarted() && !animation.hasEnded()){
				playAnimation = false;

				// DeferredClickListener receives this listener and the clicked view;
				// setAnimationListener replaces any listener the running animation already had.
				animation.setAnimationListener(new DeferredClickListener(this, view));
			}
		}

		if(playAnimation){
			target.setAnimation(null);

			// Visibility is read once, before any state or animation changes, and every later step
			// uses this value.
			boolean isExpanded = (target.getVisibility() == View.VISIBLE);

			if(!isExpanded){
				adapter.openItems.set(position, true);
			} else {
				adapter.openItems.set(position, false);
			}

			// initiate required animation
            if (!isExpanded){
                // Only one item stays open: opening a different one collapses the previously open
                // item first.
                if ((adapter.lastOpenPosition != -1)
                        && (adapter.lastOpenPosition != position)){

                    // collapse previous item
                    if(adapter.lastOpen != null){

                    	adapter.animateView(adapter.lastOpen, 1);

            			// A null lastOpen skips the collapse animation and notice, but the
            			// previous position is still marked closed below.
            			adapter.notifiyExpandCollapseListener(1, adapter.lastOpen, adapter.lastOpenPosition);
                    }

                    adapter.openItems.set(adapter.lastOpenPosition, false); // mark the previous item as closed
                }

                // Example: row 2 is open and row 5 is tapped. Row 2 collapses with notice (1,
                // lastOpen, 2) and is marked closed, then lastOpen and lastOpenPosition become row
                // 5's target and 5.
                adapter.lastOpen = target;
                adapter.lastOpenPosition = position;
            } else if(adapter.lastOpenPosition == position) {
                // Collapsing the open item leaves no item recorded as open (-1).
                adapter.lastOpenPosition = -1;
            }

            // 0 expands and 1 collapses, chosen from the visibility read above.
            adapter.animateView(target, !isExpanded ? 0 : 1);

            // Uses the same expand-or-collapse choice as the animation, so the listener always
            // hears what was animated.
            adapter.notifiyExpandCollapseListener(isExpanded ? 1 : 0, target, position);
		}
	}
}
