/*
 * Lets the user choose a photo source from a dialog, launches the camera or a gallery picker,
 * records the resulting image URI, and posts image files to an upload endpoint. showCameraDialog
 * builds the dialog once, and its buttons call doCamera or doGallery. Those methods start
 * activities for result with separate request codes, and onActivityResult uses the code to decide
 * how to read the result. The camera path makes a timestamped target URI before launching and
 * keeps it in TEMP_FILENAME. uploadIndex runs apart from the pick flow, sending a multipart POST
 * through xUtils and reporting the outcome with toasts.
 */
package cn.evvibex.second.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.R;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MineCameraActivity extends BaseActivity {


    /**
     * Each request code tags one kind of launch so onActivityResult can route its result; codes 2
     * and 3 are both gallery picks, split by platform version.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_KITKAT_REQUEST_CODE = 2;
    private static final int GALLERY_REQUEST_CODE = 3;

    public AlertDialog alertDialog;

    /**
     * Holds the URI string of the gallery's last pick or the camera's target file. The camera
     * branch reads it back from here, not from the result Intent.
     */
    private String TEMP_FILENAME = "";
    private static final String IMAGE_LOCAL_DIR_PATH = "/cn.evvibex.second/img";



    @Override
    public Object InitLayout() {
        return null;
    }

    @Override
    public void InitView() {

    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }


    public void doCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoUri = getExternalImageFileUri();

        TEMP_FILENAME = photoUri+"";

        // EXTRA_OUTPUT asks the camera app to write the full-size image to this file URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);



    }

    public void doGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // From KITKAT on ACTION_PICK is used, and older versions use ACTION_GET_CONTENT; both
        // results are stored the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)   //4.4以上
        {
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, GALLERY_KITKAT_REQUEST_CODE);
        }
        else {

            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed launch leaves TEMP_FILENAME unchanged, so a cancelled capture
        // still holds the pre-made target URI.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case GALLERY_KITKAT_REQUEST_CODE:
                if (data != null) {

                    TEMP_FILENAME = data.getData()+"";

                }


                break;
            case GALLERY_REQUEST_CODE:
                if(data != null)
                {
                    TEMP_FILENAME = data.getData()+"";
                }
                break;
            // Nothing is read from the Intent here; the saved target URI is only logged.
            case CAMERA_REQUEST_CODE:
                try {
                    Log.e(TAG,"camera uri: "+TEMP_FILENAME);
                } catch (Exception e) {

                    e.printStackTrace();
                }


                break;
        }
    }


    public void showCameraDialog() {
        // Built on the first call and reused afterwards, so the views and click listener are
        // created once.
        if (alertDialog == null) {
            View addPhotoView = LayoutInflater.from(this).inflate(R.layout.activity_mine_camera_dialog, null);

            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The dialog closes first, and then the tapped view's id selects the camera or
                    // gallery flow.
                    alertDialog.dismiss();
                    if(view.getId() == R.id.m_photo_camera){
                        doCamera();
                    } else if(view.getId() == R.id.m_photo_gallery){
                        doGallery();
                    }
                }
            };
            addPhotoView.findViewById(R.id.m_photo_camera).setOnClickListener(onClickListener);
            addPhotoView.findViewById(R.id.m_photo_gallery).setOnClickListener(onClickListener);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(addPhotoView);
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    public void uploadIndex(List<String> imagePathList){

        RequestParams uploadIndexParams = new RequestParams(ApiConfig.WEB_HOST + "Upload/index");

        uploadIndexParams.addBodyParameter("path","app_img");
        uploadIndexParams.addBodyParameter("water","0");
        uploadIndexParams.setMultipart(true);
        // Files are added as parts file1, file2 and so on in list order; a null or empty list
        // sends only the path and water fields.
        if (imagePathList != null && imagePathList.size() > 0) {
            for (int i = 0; i < imagePathList.size(); i++) {
                uploadIndexParams.addBodyParameter("file" + (i + 1), new File(imagePathList.get(i)), null);
                Log.e(TAG,"imagePath="+imagePathList.get(i));
            }
        }


        Log.e("params",uploadIndexParams.toString());
        Callback.CommonCallback<String> uploadIndexCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Toast.makeText(x.app(),"上传成功",Toast.LENGTH_LONG).show();
                Log.e(TAG,"----------new Callback.CommonCallback<String>()-----onSuccess-----");

                Log.e(TAG, result);
                try{
                    JSONObject jsonResultObject = new JSONObject(result);
                    // A missing imgs key throws a JSONException, which the catch block logs.
                    JSONArray imageArr = jsonResultObject.getJSONArray("imgs");


                    StringBuffer sb = new StringBuffer();

                    // Joins the returned names with commas: an imgs array of [a, b, c] builds
                    // a,b,c, because a comma is added only once the buffer holds text.
                    for (int i = 0; i < imageArr.length(); i++) {
                        if(sb.toString().length() > 0){
                            sb.append(",");
                        }
                        sb.append(imageArr.getString(i));
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG,"----------onError----------");
                ex.printStackTrace();
                Log.e(TAG,"----------onError----------");

                Toast.makeText(x.app(),"上传失败",Toast.LENGTH_LONG).show();
                Utils.dismissLoadingDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

                Log.e(TAG,"-----------onCancelled---------"  );
                cex.printStackTrace();
                Log.e(TAG,"-----------onCancelled---------"  );

                Toast.makeText(x.app(),"上传取消",Toast.LENGTH_LONG).show();
                Utils.dismissLoadingDialog();
            }

            @Override
            public void onFinished() {

                Log.e(TAG,"-------onFinished-------------"  );
            }
        };

        // Returns at once; the callback methods run when the request ends.
        x.http().post(uploadIndexParams, uploadIndexCallback);

    }


    public Uri getExternalImageFileUri() {
        // The directory sits under the external storage root and is created on demand; the image
        // file itself is not created here, because the camera writes it.
        File baseDir = new File(Environment.getExternalStorageDirectory().getPath(),IMAGE_LOCAL_DIR_PATH);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // The name is the current time in milliseconds plus .jpg, so two calls in the same
        // millisecond give the same path.
        File imageFile = new File(baseDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        return Uri.fromFile(imageFile);
    }


    public Uri getImageFileUri(Context context) {
        return Uri.fromFile(getImageFile(context));
    }

    public File getImageFile(Context context) {
        // Uses the image loader's per-app cache directory instead of external storage; as on the
        // camera path, only the File object is built.
        File baseDir = StorageUtils.getIndividualCacheDirectory(context);

        return new File(baseDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
    }


}
