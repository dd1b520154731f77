/*
 * Shows a full-screen splash image and later fades it out. The constructor stores the activity and
 * a new Handler, and static fields keep both, so createLaunchImage and the static
 * removeLaunchImage act on the latest instance; createLaunchImage needs a constructed instance
 * first. removeLaunchImage posts to that Handler, fades the image from opaque to transparent over
 * 500 ms, then hides it.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cq.games.R;

public class SplashView {
    private static SplashView splashView;
    private Activity mActivity = null;
    private static ImageView s_img;
    protected static Handler handler;
    public SplashView(Activity activity) {
        mActivity = activity;
        splashView = this;
        // The no-argument Handler binds to the constructing thread's looper, so the fade runs
        // there whichever thread calls removeLaunchImage.
        handler = new Handler();
    }
    public ImageView createLaunchImage() {
        s_img = new ImageView(splashView.mActivity);
        s_img.setImageResource(R.drawable.splash);
        s_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return s_img;
    }
    public static void removeLaunchImage() {
        if(handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(s_img != null) {
                        final ImageView image = s_img;
                        // Clearing s_img before animating makes a second call find null and do
                        // nothing.
                        s_img = null;
                        Animation anim = new AlphaAnimation(1, 0);
                        anim.setDuration(500);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                image.setVisibility(View.GONE);
                            }
                        });
                        image.startAnimation(anim);
                    }
                }
            });
        }
    }
}
