/*
 * Shows a full-screen, swipeable pager of images whose paths arrive in the "urls" string-list
 * extra, opening at the "cur_item" index. The BaseActivity hooks supply the layout, look up the
 * views, attach the page listener, and then read the extras and build the adapter. InitProcess
 * writes to the counter found in InitView, so it relies on InitView having run first. Each page
 * loads ApiConfig.HOST plus its path through Universal Image Loader into an ImageView, copies the
 * finished bitmap into a zoomable PhotoView and toggles a spinner while loading. The back button,
 * a tap on the pager and a tap on the photo each finish the activity. ItemOnTouchListener
 * separately implements one-finger drag and two-finger pinch zoom on an ImageView by editing its
 * image matrix.
 */
package cn.evvibex.second;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.BaseActivity;
import com.bm.library.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class PicShowMoreActivity extends BaseActivity {
    PicShowMoreActivity activity = this;
    private ViewPager mViewPager;
    private PagerTitleStrip mPagerTitleStrip;
    private TextView tv_page_num;
    private Button btn_left;
    private Adapter adapter;
    /**
     * Replaced by the intent extra in InitProcess; the adapter keeps its own copy of the paths.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private ArrayList<String> titles = new ArrayList<String>();

    @Override
    public Object InitLayout() {
        return R.layout.activity_pic_show_more;
    }

    @Override
    public void InitView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mPagerTitleStrip = (PagerTitleStrip) findViewById(R.id.pagertitle);
        tv_page_num = (TextView) findViewById(R.id.tv_page_num);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void InitListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so position 2 of 5 images shows "3/5".
                tv_page_num.setText((position + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void InitProcess() {
        // The caller must supply the "urls" extra, because its size is read right away for the
        // counter.
        urls = getIntent().getStringArrayListExtra("urls");
        // Uses the same 0-based index as the pager positions and defaults to the first image.
        int cur_item = getIntent().getIntExtra("cur_item", 0);
        Log.e(TAG, "urls: " + urls);
        Log.e(TAG, "cur_item: " + cur_item);
        // Sets the counter for the starting page directly instead of waiting for a page-change
        // event.
        tv_page_num.setText((cur_item + 1) + "/" + urls.size());

        adapter = new Adapter(urls);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so that the index is checked against the adapter's count.
        mViewPager.setCurrentItem(cur_item);
    }

    class Adapter extends PagerAdapter {
        /**
         * Filled once in the constructor, so the page count does not follow later changes to the
         * activity's list.
         */
        private ArrayList<String> urls = new ArrayList<String>();

        public Adapter(ArrayList<String> urls) {
            this.urls.addAll(urls);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container by hand at the end
            // of this method.
            View layout_image = getLayoutInflater().inflate(
                    R.layout.item_pager_image_black, container, false);

            final PhotoView photoView = (PhotoView) layout_image
                    .findViewById(R.id.img);
            photoView.enable();
            // The photo takes the touches, so a tap on it closes the screen as one on the pager would.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            final ImageView imageView = (ImageView) layout_image
                    .findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) layout_image
                    .findViewById(R.id.loading);

            // The path is appended to ApiConfig.HOST. Null options mean the loader's defaults
            // apply. The loader fills imageView, and the listener below copies the result into
            // photoView.
            ImageLoader.getInstance().displayImage(
                    ApiConfig.HOST + urls.get(position), imageView, null,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            String message = null;
                            // Each listed failure type maps to the same message, which is shown as
                            // a toast before the spinner is hidden.
                            switch (failReason.getType()) {
                                case IO_ERROR:
                                    message = "图片加载失败！";
                                    break;
                                case DECODING_ERROR:
                                    message = "图片加载失败！";
                                    break;
                                case NETWORK_DENIED:
                                    message = "图片加载失败！";
                                    break;
                                case OUT_OF_MEMORY:
                                    message = "图片加载失败！";
                                    break;
                                case UNKNOWN:
                                    message = "图片加载失败！";
                                    break;
                            }
                            ShowToast(message);

                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            // The bitmap goes into the PhotoView, which is the view the user zooms
                            // and taps.
                            spinner.setVisibility(View.GONE);
                            photoView.setImageBitmap(loadedImage);

                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri,
                                                     View view, int current, int total) {
                            // Progress is only printed and does not drive the spinner.
                            System.out.println("current: " + current);
                            System.out.println("total: " + total);
                        }
                    });

            // The returned view is the key that isViewFromObject compares and destroyItem removes.
            container.addView(layout_image, 0);
            return layout_image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so pages the pager drops do not stay in
            // the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }

    /**
     * Applies drag and pinch zoom to an ImageView through its image matrix; setImageMatrix only
     * shows an effect when the view uses ScaleType.MATRIX. m_LastMatrix saves the matrix when a
     * gesture starts. Each move rebuilds from that copy, so offsets and scales are measured from
     * the start of the gesture and do not add up from one event to the next.
     */
    class ItemOnTouchListener implements View.OnTouchListener {
        private final int DRAG = 1;// 移动
        private final int ZOOM = 2;// 放大缩小
        /**
         * 0 means no active gesture, which makes moves do nothing.
         */
        private int mode = 0;// 当前的模式
        private Matrix m_matrix = new Matrix();// 当前图片的变换矩阵
        private Matrix m_LastMatrix = new Matrix();// 上一次的矩阵
        // 按下点
        private PointF m_DownF = new PointF();
        // 中点
        private PointF m_Mid = new PointF();
        private float m_OldDist;// 旧的距离
        private float m_NewDist;// 新的距离

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            long delt_time;
            // 获取当前时间
            delt_time = System.currentTimeMillis();
            System.out.println("逝去时间:" + delt_time);
            // ACTION_MASK strips the pointer-index bits, so a second finger's down and up events
            // match their own cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:// 第一个点按下
                    m_LastMatrix.set(m_matrix);
                    m_DownF.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 第二个点按下
                    // If the fingers are 10 px apart or less, the pinch is ignored and the mode
                    // stays DRAG. This also keeps the later division away from a near-zero
                    // distance.
                    m_OldDist = spacing(event);
                    if (m_OldDist > 10f) {
                        m_LastMatrix.set(m_matrix);
                        midPoint(m_Mid, event);
                        mode = ZOOM;
                    }
                    break;
                // Lifting any finger ends the gesture, and the remaining finger does nothing until
                // a new first-finger down.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:// 手指离开了屏幕
                    mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:// 手指移动
                    if (mode == DRAG) {
                        // The offset is measured from the first-finger down point: a down at
                        // (100,200) moved to (130,180) translates the saved matrix by (30,-20).
                        float x = event.getX() - m_DownF.x;
                        float y = event.getY() - m_DownF.y;
                        System.out.printf("dx:%f,,dy:%f", x, y);
                        m_matrix.set(m_LastMatrix);// 初始化状态，重新设置，然后变化才不会叠加
                        m_matrix.postTranslate(x, y);
                    } else if (mode == ZOOM) {
                        m_NewDist = spacing(event);
                        if (m_NewDist > 10f) {
                            System.out.printf("OldDist:%f,NewDist:%f,s:%f",
                                    m_OldDist, m_NewDist, m_NewDist / m_OldDist);
                            // Fingers 100 px apart at the second down and 150 px apart now give a
                            // scale of 1.5, centred on the midpoint saved at that down.
                            float scale = m_NewDist / m_OldDist;// 缩放比例
                            m_matrix.set(m_LastMatrix);
                            m_matrix.postScale(scale, scale, m_Mid.x, m_Mid.y);
                        }
                    }
                    break;
            }
            // v must be an ImageView. The matrix is applied on every event, and returning true
            // consumes the whole gesture.
            ImageView iv = (ImageView) v;// 实现图像变换
            // 刷新
            iv.setImageMatrix(m_matrix);
            return true;
        }

        // 两个触点距离
        private float spacing(MotionEvent event) {
            // Reads pointers 0 and 1, which exist here because it is only called on a
            // second-finger down or during ZOOM.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        // 取手势中点坐标
        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }
}
