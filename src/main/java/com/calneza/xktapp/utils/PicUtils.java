/*
 * Wraps Glide to load a URL or path into an ImageView with center crop and a shared placeholder;
 * the methods differ in what they do when the path is null or empty. Every method returns early on
 * a null Context, since Glide.with needs one. loadBitmap instead blocks and returns a raw Bitmap,
 * and loadRoundedImage swaps the loaded bitmap for a rounded drawable.
 */
package com.calneza.xktapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.calneza.xktapp.R;

import java.util.concurrent.ExecutionException;

public class PicUtils {
    /**
     * 加载图片，路径为空时显示应用图标
     */
    public static void loadImage(Context context, ImageView imageview, String pictures) {
        if (context == null) {
            return;
        }
        // Null and empty paths skip Glide; the launcher icon is then set directly, and only when
        // the view is not null.
        if (pictures != null && !"".equals(pictures)) {
            Glide.with(context).load(pictures).centerCrop().placeholder(R.drawable.shape_home_bg).into(imageview);
        } else {
            if (imageview != null) {

                imageview.setImageResource(R.mipmap.ic_launcher);
            }
        }
    }


    /**
     * 路径好了加载图片，不好就什么都不做
     */
    public static void loadImageIfUrl(Context context, ImageView imageview, String pictures) {
        if (context == null) {
            return;
        }
        // With no path the view keeps whatever it already shows, which matters when list rows are
        // reused.
        if (pictures != null && !"".equals(pictures)) {
            Glide.with(context).load(pictures).centerCrop().placeholder(R.drawable.shape_home_bg).into(imageview);
        }
    }


    /**
     * 加载图片，路径为空时显示默认图
     */
    public static void loadImageWithDefault(Context context, ImageView imageview, String pictures) {
        if (context == null) {
            return;
        }
        if (pictures != null && !"".equals(pictures)) {
            Glide.with(context).load(pictures).centerCrop().placeholder(R.drawable.shape_home_bg).into(imageview);
        } else {

            // The default image also goes through Glide, so it replaces any earlier request on
            // this view instead of being overwritten when that request finishes later.
            Glide.with(context).load(R.mipmap.img_default_bg).centerCrop().placeholder(R.mipmap.img_default_bg).into(imageview);
        }
    }


    /**
     * 不使用磁盘缓存加载图片
     */
    public static void loadImageNoCache(Context context, ImageView imageview, String pictures) {
        if (context == null) {
            return;
        }
        if (pictures != null && !"".equals(pictures)) {
            // Skips both the memory and the disk cache, so every call fetches the image again.
            Glide.with(context).load(pictures).centerCrop().placeholder(R.drawable.shape_home_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageview);
        }
    }


    /**
     * 直接返回得到的Bitmap,不会显示图片，也不会调用target方法
     */
    public static Bitmap loadBitmap(Context context, String pictures) {
        if (context == null) {
            return null;
        }
        try {
            // get() waits for the load to finish, so this blocks the caller and belongs off the
            // main thread; a failed or interrupted load returns null.
            return Glide.with(context)
                    .asBitmap()
                    .load(pictures)
                    .centerCrop()
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)//默认原图
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 四个角有弧度的图片
     */
    public static void loadRoundedImage(Context context, final int radius, final ImageView imageView, String pictures) {
        if (context == null) {
            return;
        }

        if (pictures != null && !"".equals(pictures)) {

            Glide.with(context)
                    .asBitmap()
                    .load(pictures)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The superclass sets the plain bitmap first, then a rounded drawable
                            // replaces it. The radius is in pixels, so 16 rounds each corner by 16
                            // px regardless of screen density.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(radius);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }
    }


}
