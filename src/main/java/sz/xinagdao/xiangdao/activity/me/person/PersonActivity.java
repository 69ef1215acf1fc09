/*
 * Shows and edits the signed-in user's profile. initView loads the cached avatar, asks the
 * presenter for an upload token and the user record, builds the birthday picker and checks storage
 * permission. backUser fills the form, and the save button sends the edited fields through
 * mPresenter.updateUser. Phone, contact, password and intro edits open other screens and come back
 * through onActivityResult by request code. A new avatar goes from the album to the system crop,
 * then to a local file, then to a Qiniu upload that uses the token and prefix from backQiniuToken,
 * and finally to an avatar update whose success callback, upAvatarok, caches the URL.
 */
package sz.xinagdao.xiangdao.activity.me.person;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.person.contact.ContactActivity;
import sz.xinagdao.xiangdao.activity.me.person.loginpwd.LoginPwdActivity;
import sz.xinagdao.xiangdao.activity.resetphone.ResetPhoneActivity;
import sz.xinagdao.xiangdao.activity.util.EditJianjieActivity;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.AddBookDialog;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pick_3D.builder.TimePickerBuilder;
import sz.xinagdao.xiangdao.view.pick_3D.listener.CustomListener;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnTimeSelectListener;
import sz.xinagdao.xiangdao.view.pick_3D.view.TimePickerView;

public class PersonActivity extends MVPBaseActivity<PersoContract.View, PersonPresenter> implements PersoContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    TextView tv_addr;
    TextView tv_sex_1;
    TextView tv_sex_2;
    /**
     * Gender code sent on save is 1 or 2, set by the two tags or by backUser; it is 0 until one is
     * known, and backUser shows both tags gray for any other value.
     */
    int sex = 0;
    /**
     * Never reassigned in this class, so backUser always caches 1 under isAuthorization.
     */
    int isAuthorization = 1;
    ImageView iv_head;
    TimePickerView pvCustomTime;
    TextView tv_time;
    EditText ed_name;
    EditText ed_love;
    TextView tv_phone;
    EditText ed_role;
    TextView tv_contact;
    TextView tv_pwd;
    /**
     * Request codes for startActivityForResult. The album picker uses the literal 2, so a new code
     * must avoid every value from 1 through 7 to keep the onActivityResult branches apart.
     */
    private static final int REALNAME = 4;
    private static final int PWD = 5;
    private static final int EDIT = 6;
    private static final int CONTACT = 3;
    private static final int PHONE = 1;
    private static final int ZOOM = 7;
    /**
     * Raw phone number from the server or the phone-change screen; the view shows only a masked
     * form, and an empty value blocks the password screen.
     */
    String phone;
    /**
     * Emergency contact as one comma-separated string; it is sent as is on save and shown as its
     * first and third parts when it has exactly three.
     */
    String contact;
    EditText tv_jianjie;
    LinearLayout ll_intruduce;
    /**
     * Set by the upload callback and read by upAvatarok, which caches it as the avatar.
     */
    String headUrl;
    private AddBookDialog bookDialog;
    private ConfrimDialog confrimDialog;
    /**
     * Starts true and turns false only when the permission request is denied. It is never set
     * back, so iv_head keeps offering the settings dialog until a new instance is created.
     */
    private boolean hasPermission = true;

    @Override
    public void initView() {
        // openFileOutput writes into getFilesDir(), so this is the same file that saveMyBitmap
        // writes; the crop branch deletes it and the upload reads it.
        mpath_1 = getFilesDir() + "/head.png";
        LogUtil.d("", "anInt " + SharedPreferencesUtil.getSpUtil().getInt("ageGroup", 0));
        // The right-hand button runs the save branch of listener, and the left-hand one closes the
        // screen.
        initActionBar("个人资料", "保存", listener);
        String avatar = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
        if (TextUtils.isEmpty(avatar)) {
            iv_head.setImageResource(R.drawable.head);
        } else {
            if (iv_head != null)
                Glide.with(this).load(avatar).into(iv_head);
        }
        initQiniu();
        // The token arrives later in backQiniuToken; until then token is null, and an avatar
        // upload stops with a toast.
        mPresenter.qiniuToken(11010);
        initCustomTimePicker();
        mPresenter.getUser();
        initPermission();

    }

    /**
     * 权限判断
     */
    private void initPermission() {
        // Only the storage permissions not yet granted are requested, all in one call under
        // request code 123, which onRequestPermissionsResult matches.
        String permissions[] = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(PersonActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(perm);
                LogUtil.d("--------->","没有权限");
            } else {
                LogUtil.d("--------->","已经被授权");
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        // When everything is already granted, no request is made and hasPermission stays true.
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(PersonActivity.this, toApplyList.toArray(tmpList), 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 123) {
            return;
        }
        // Only the first result decides: if the first requested permission was granted,
        // hasPermission keeps its value even when a later one was denied.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            LogUtil.d("-------->", "授权请求被拒绝");
        }
    }


    /**
     * Decodes the full image at the Uri with no scaling; any failure is logged, and null is
     * returned instead of an exception.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            // 读取uri所在的图片
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            LogUtil.d("", "ttttttttttttttttt111111111111111");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据图片的Uri读取并按比例缩小图片
     *
     * @param ac  用于获取ContentResolver的Activity
     * @param uri 图片的Uri
     * @return 缩放后的图片, 无法读取尺寸时返回null
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // Reads the stream twice. The first pass decodes only the bounds to learn the size; the
        // second reopens the Uri and decodes with the sample size, because the first stream is
        // already consumed.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // outWidth and outHeight stay -1 when the bounds pass can't decode the data, so null marks
        // an unreadable image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is checked against its limit. Example: 1920x1080 is wider and over
        // 480, so be = (int)(1920 / 480) = 4; 600x1000 gives (int)(1000 / 800) = 1; a square image
        // takes neither branch and keeps 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);

        }
        if (be <= 0) {
            be = 1;
        }
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory divides each side by inSampleSize, so 4 turns 1920x1080 into about
        // 480x270; it rounds down to a power of two, so a value of 3 acts as 2.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Each pass re-encodes the original bitmap from scratch at the current quality. The check
        // uses integer KB, so it stops once the data is under 103,424 bytes. The first pass inside
        // the loop still uses quality 100, so quality reaches 90 on the second pass.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    /**
     * Opens the intro editor with the current text; its result comes back under EDIT and is saved
     * at once.
     */
    public void tv_edit() {
        Intent intent = new Intent(this, EditJianjieActivity.class);
        intent.putExtra("jianjie", tv_jianjie.getText().toString());
        startActivityForResult(intent, EDIT);
    }

    public void tv_logout() {
        exitDialog();
    }

    /**
     * Save handler for the action bar. It checks the name, collects every form field into the map
     * and sends it with false as the second argument; the intro and avatar updates pass true
     * instead.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_right:

                    String nickName = ed_name.getText().toString();
                    if (TextUtils.isEmpty(nickName)) {
                        showToast("请输入姓名");
                        return;
                    }
                    // Counts UTF-16 chars, so a 13-character name is rejected and a 12-character
                    // one passes.
                    if (nickName.length() > 12) {
                        showToast("姓名长度不能超过12个");
                        return;
                    }
                    Map map = new HashMap();
                    map.put("nickName", nickName);
                    map.put("sex", String.valueOf(sex));
                    map.put("birthday", tv_time.getText().toString() == null ? "" : tv_time.getText().toString());
                    map.put("location", tv_addr.getText().toString() == null ? "" : tv_addr.getText().toString());
                    map.put("profession", ed_role.getText().toString() == null ? "" : ed_role.getText().toString());
                    map.put("hobbies", ed_love.getText().toString() == null ? "" : ed_love.getText().toString());
                    // contact is sent in its raw comma-separated form, not as the two-part text
                    // shown in tv_contact.
                    map.put("emergencyContact", contact == null ? "" : contact);
                    map.put("notes", tv_jianjie.getText().toString());
                    mPresenter.updateUser(map, false);
                    break;
                case R.id.ll_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * Sets the code sent on save and swaps the highlighted background; tv_sex_2 mirrors this with
     * code 2.
     */
    public void tv_sex_1() {
        sex = 1;
        tv_sex_1.setBackgroundResource(R.drawable.bg_tag_pre_18);
        tv_sex_2.setBackgroundResource(R.drawable.bg_gray_18);
    }

    public void tv_sex_2() {
        sex = 2;
        tv_sex_1.setBackgroundResource(R.drawable.bg_gray_18);
        tv_sex_2.setBackgroundResource(R.drawable.bg_tag_pre_18);
    }

    /**
     * The raw number goes to the phone-change screen, and the new one comes back under PHONE as
     * newPhone.
     */
    public void ll_phone() {
        Intent intent = new Intent(this, ResetPhoneActivity.class);
        intent.putExtra("oldphone", phone);
        startActivityForResult(intent, PHONE);
    }

    public void ll_contact() {
        Intent intent = new Intent(this, ContactActivity.class);
        intent.putExtra("contact", contact);
        startActivityForResult(intent, CONTACT);
    }

    public void ll_addr() {
        showAddrDialog();
    }


    private String prefix = "";
    private File fileCropUri;

    /**
     * A password can only be set once a phone is bound. phone comes from backUser or the PHONE
     * result, so before the user record arrives this shows the toast.
     */
    public void ll_cahange_pwd() {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先绑定手机号再设置");
            return;
        }
        Intent intent = new Intent(this, LoginPwdActivity.class);
        startActivityForResult(intent, PWD);
    }

    /**
     * pvCustomTime is null until initCustomTimePicker runs, and a tap before then does nothing.
     */
    public void ll_time() {
        if (pvCustomTime != null)
            pvCustomTime.show();
    }

    /**
     * After a denial this only offers the app settings page. Otherwise one photo is picked and
     * returned under request code 2, which onActivityResult turns into a crop.
     */
    public void iv_head() {
        if (!hasPermission) {
            showConfrimDilaog();
            return;
        }
        EasyPhotos.createAlbum(PersonActivity.this, false, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(1)
                .start(2);
    }

    private void showConfrimDilaog() {
        // A fresh dialog is built on each call and kept apart from the logout dialog in
        // confrimDialog.
        ConfrimDialog permissionDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                AppUtil.getAppDetailSettingIntent(PersonActivity.this);
            }
        };
        permissionDialog.show();
        permissionDialog.setContent("读写权限被拒绝，是否去开启？");
    }


    /**
     * The dialog is built once; its callback writes the entered text into tv_addr, which the save
     * handler sends as location.
     */
    public void showAddrDialog() {
        if (bookDialog == null) {
            bookDialog = new AddBookDialog(this) {

                @Override
                public void backEdText(String edString) {
                    tv_addr.setText(edString);
                }
            };
        }
        bookDialog.show();
        bookDialog.setEdHint("例如：东北沈阳");
        bookDialog.setTitle("位置");
    }

    @Override
    public void upAvatarok() {
        // The upload callback set headUrl before it sent the avatar update, so the cached avatar
        // matches the uploaded key; the bus message announces the head change.
        SharedPreferencesUtil.getSpUtil().update("avatar", headUrl);
        RxBus.get().post(new Msg("head"));
    }

    @Override
    public void backQiniuToken(Token token) {
        // A null token leaves both fields as they were, so an earlier token stays in use, and a
        // failure on the first request leaves uploads blocked.
        if (token != null) {
            this.token = token.getToken();
            prefix = token.getPrefix();
        }
    }


    @Override
    public void backUser(User user) {
        // A null user changes nothing; otherwise the form is filled and several values are cached
        // in shared preferences.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar()) && iv_head != null)
                Glide.with(this).load(user.getAvatar()).into(iv_head);
            phone = user.getPhone();
            SharedPreferencesUtil.getSpUtil().update("phone", phone);
            // Only a masked form is shown; the raw number stays in phone for the phone-change and
            // password screens.
            tv_phone.setText(AppUtil.getStarPhone(phone));
            ed_name.setText(user.getNickName());
            SharedPreferencesUtil.getSpUtil().update("nickName", user.getNickName());

            // Puts the cursor after the loaded name so that typing appends to it.
            if (ed_name.getText() != null)
                ed_name.setSelection(ed_name.getText().length());
            sex = user.getSex();
            if (sex == 1) {
                tv_sex_1.setBackgroundResource(R.drawable.bg_tag_pre_18);
                tv_sex_2.setBackgroundResource(R.drawable.bg_gray_18);
            } else if (sex == 2) {
                tv_sex_1.setBackgroundResource(R.drawable.bg_gray_18);
                tv_sex_2.setBackgroundResource(R.drawable.bg_tag_pre_18);
            } else {
                tv_sex_1.setBackgroundResource(R.drawable.bg_gray_18);
                tv_sex_2.setBackgroundResource(R.drawable.bg_gray_18);
            }
            ed_role.setText(user.getProfession());
            ed_love.setText(user.getHobbies());

            tv_addr.setText(user.getLocation());

            // Example: a contact with three comma-separated parts shows the first and third joined
            // by two spaces. Any other count leaves tv_contact as it was, though contact still
            // holds the raw value.
            contact = user.getEmergencyContact();
            if (!TextUtils.isEmpty(contact)) {
                String[] split = contact.split(",");
                if (split.length == 3) {
                    tv_contact.setText(split[0] + "  " + split[2]);
                }
            }

            long birthday = user.getBirthday();
            tv_time.setText(CommonUtil.getTime(birthday));
            tv_jianjie.setText(user.getNotes());
            if (!TextUtils.isEmpty(user.getNotes())) {
                tv_jianjie.setSelection(user.getNotes().length());
            }
            // Only 1 changes the label; any other value leaves the layout's own text.
            int isExistPassword = user.getIsExistPassword();
            if (isExistPassword == 1) {
                tv_pwd.setText("已设置");
            }
            SharedPreferencesUtil.getSpUtil().update("isExistPassword", isExistPassword);
            SharedPreferencesUtil.getSpUtil().update("isAuthorization", isAuthorization);
            SharedPreferencesUtil.getSpUtil().update("role", user.getRole());
            SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication", user.getIsFaceAuthentication());
            SharedPreferencesUtil.getSpUtil().update("ageGroup", user.getAgeGroup());
            SharedPreferencesUtil.getSpUtil().update("realName", user.getRealName());
        }
    }

    @Override
    public void upDataok() {
        // Returns the edited name to the caller with RESULT_OK and closes the screen.
        showToast("更新成功");
        Intent intent = new Intent();
        intent.putExtra("userName", ed_name.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        RxBus.get().post(new Msg("jianjie"));
        finish();
    }

    private String token;

    @Override
    public void logout() {
        // These keys are read before clean() and written back after it, so they survive logout
        // while every other cached value is removed; reading them after clean() would lose them.
        String content_complaints = SharedPreferencesUtil.getSpUtil().getString("content_complaints", "");
        String tenant_cancel_type = SharedPreferencesUtil.getSpUtil().getString("tenant_cancel_type", "");
        String owner_cancel_type = SharedPreferencesUtil.getSpUtil().getString("owner_cancel_type", "");
        String complains_landlord_type = SharedPreferencesUtil.getSpUtil().getString("complains_landlord_type", "");
        long dirtTime = SharedPreferencesUtil.getSpUtil().getlong("dirtTime1", 0L);
        String birdTime = SharedPreferencesUtil.getSpUtil().getString("BirdTime", "");
        String birdStr = SharedPreferencesUtil.getSpUtil().getString("BirdStr", "");
        SharedPreferencesUtil.getSpUtil().clean();
        SharedPreferencesUtil.getSpUtil().update("content_complaints", content_complaints);
        SharedPreferencesUtil.getSpUtil().update("tenant_cancel_type", tenant_cancel_type);
        SharedPreferencesUtil.getSpUtil().update("owner_cancel_type", owner_cancel_type);
        SharedPreferencesUtil.getSpUtil().update("complains_landlord_type", complains_landlord_type);
        SharedPreferencesUtil.getSpUtil().update("dirtTime1", dirtTime);
        SharedPreferencesUtil.getSpUtil().update("BirdTime", birdTime);
        SharedPreferencesUtil.getSpUtil().update("BirdStr", birdStr);

        // Push is stopped, the bus announces logout, and the caller receives type 2 with
        // RESULT_OK.
        JPushInterface.stopPush(this);
        RxBus.get().post(new Msg("logout"));
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private Uri imageUri;
    private Uri cropImageUri;
    String mpath_1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK, so a cancelled picker, crop or sub-screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                List<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // setCount(1) in iv_head limits the pick to one photo, so only the first entry is
                // read.
                String path = resultPhotos.get(0).path;
                // The crop is written to a file in the app's cache, so the picked photo is left as
                // it is.
                fileCropUri = new File(getCacheDir(), "crop_photo.png");
                cropImageUri = FileProvider.getUriForFile(PersonActivity.this, "sz.xinagdao.xiangdao.fileprovider", fileCropUri);
                // Both files are wrapped in content Uris from the app's FileProvider so the crop
                // app can open them with the grants added in cropImageUri.
                imageUri = FileProvider.getUriForFile(PersonActivity.this, "sz.xinagdao.xiangdao.fileprovider", new File(path));
                cropImageUri(imageUri, cropImageUri);
            }
            if (requestCode == PHONE) {
                phone = data.getStringExtra("newPhone");
                tv_phone.setText(AppUtil.getStarPhone(data.getStringExtra("newPhone")));
            }
            if (requestCode == CONTACT) {
                // A null contact from the result still replaces the field, so the next save sends
                // an empty value.
                contact = data.getStringExtra("contact");
                if (contact != null) {
                    String[] split = contact.split(",");
                    if (split != null && split.length == 3) {
                        tv_contact.setText(split[0] + "  " + split[2]);
                    }
                }
            }
            if (requestCode == PWD) {
                tv_pwd.setText("已设置");
            }
            if (requestCode == EDIT) {
                String str = data.getStringExtra("jianjie");
                tv_jianjie.setText(str);
                Map map = new HashMap();
                map.put("notes", tv_jianjie.getText().toString());
                // The intro is saved immediately, with an extra justnote entry of 1 and true as
                // the flag, unlike the full save.
                map.put("justnote", "1");
                mPresenter.updateUser(map, true);
            }
            // The crop writes its output to cropImageUri, so the cropped image is read from
            // there, not from imageUri.
            if(requestCode == ZOOM){
                // The old head file is deleted first, and then saveMyBitmap writes the new image
                // to the same path and uploads it.
                Bitmap bitmap = getBitmapFromUri(cropImageUri, this);
                File file=new File(mpath_1);
                iv_head.setImageBitmap(bitmap);
                if (file.exists()) {
                    file.delete();
                }
                saveMyBitmap(bitmap);
            }
        }
    }

    public void saveMyBitmap(Bitmap mBitmap) {
        // Any exception is logged and skips the upload; this includes one from a null bitmap when
        // the crop couldn't be read.
        try{
            // The bitmap is written as JPEG data at quality 80 under the head.png name in the
            // files directory, which is the mpath_1 path the upload reads.
            FileOutputStream fOut = openFileOutput("head.png",MODE_PRIVATE);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.close();
            uploadImgQiNiu(mpath_1);
        } catch (Exception e) {
            LogUtil.d("","e "+e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void uploadImgQiNiu(String picPath) {
        // Needs the token from backQiniuToken; without it the user only sees a toast and the
        // avatar is not changed.
        if (token == null) {
            showToast("未获取到token");
            return;
        }

        UploadManager uploadManager = new UploadManager();
        // Example: with prefix p/ the key is p/image, then the 32 hex chars of a random UUID with
        // its dashes removed, then /images_compress, so each upload gets a new key.
        final String key = prefix + "image" + UUID.randomUUID().toString().replace("-", "") + "/images_compress";
        LogUtil.d("", "picPath: " + picPath);
        uploadManager.put(picPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // headUrl is built from the fixed resource base and the key. On success, or on the
                // one failure code checked here, the avatar update is sent with flag true; any
                // other failure returns without changing the avatar.
                if (info.isOK()) {
                    headUrl = "https://resource.cdn-host.example/" + key;
                    Log.i("", "complete: " + headUrl);
                    LogUtil.d("", "is ok");
                } else {
                    LogUtil.d("", "is fail " + info.error);
                    if (info.statusCode == 614) {
                        headUrl = "https://resource.cdn-host.example/" + key;
                    } else {
                        return;
                    }
                }
                LogUtil.d("", "上传完毕");
                Map map1 = new HashMap();
                map1.put("avatar", headUrl);
                mPresenter.updateUser(map1, true);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                LogUtil.d("qiniu", "qiniu " + s + ": " + v);
            }
        }, null));
    }


    private void initQiniu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .recorder(null)
                .zone(FixedZone.zone2)
                .build();
    }

    /**
     * Builds the birthday picker once; ll_time shows it, and the chosen day goes into tv_time as
     * yyyy-MM-dd.
     */
    private void initCustomTimePicker() {
        CommonUtil.hideSoftInput(this, tv_time);

        Calendar selectedDate = Calendar.getInstance();
        // Calendar months start at zero, so each month argument here is one less than the month
        // shown in the picker.
        selectedDate.set(2000, 5, 6);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        // endDate is the current moment, so a birthday can't be picked in the future.
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_time.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies the confirm and cancel buttons. Confirm
                        // dismisses the picker, and then returnData passes the chosen date to
                        // onTimeSelect.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确认按钮
                                pvCustomTime.dismiss();
                                pvCustomTime.returnData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击取消按钮
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(-40, 0, 40, 80, 0, -80)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#999999"))
                .build();
    }

    /**
     * MM is the month and dd the day, each padded to two digits.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Confirming asks the presenter to log out.
     */
    private void exitDialog() {
        // Built once and reused.
        if (confrimDialog == null) {
            confrimDialog = new ConfrimDialog(this) {
                @Override
                public void clickYes() {
                    mPresenter.logout();
                }
            };
        }
        confrimDialog.show();
        confrimDialog.setContent("亲，是否退出登录？");
    }

    /**
     * Asks a system crop activity for a 360x360 square written to outputuri. return-data is off,
     * so the image comes back through the file rather than the result Intent, and the result
     * arrives under ZOOM.
     */
    public void cropImageUri(Uri uri, Uri outputuri ) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop app is given read and write grants on the source and output Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1 );
        intent.putExtra("aspectY", 1 );
        intent.putExtra("outputX", 360 );
        intent.putExtra("outputY", 360 );
        intent.putExtra("scale", true );
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputuri);//将剪切的图片写入输出Uri中
        // The grants above reach the output Uri only through the clip data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputuri));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true ); //no face detection
        startActivityForResult(intent, ZOOM);
    }
}
