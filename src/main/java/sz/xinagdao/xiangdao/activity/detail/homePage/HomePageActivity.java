/*
 * Shows a user's profile page: a collapsing header with avatar, background, counts, badges and
 * bio, above a three-page pager of houses, videos and comments. initView wires the header scroll
 * effect and the tabs, then asks the presenter for the profile and for upload tokens. The
 * presenter answers through the backXxx callbacks, which fill fields such as avatar, isFollow and
 * the like counts that later clicks read. When the viewer owns the profile, changing the avatar or
 * background runs as one chain: pick a photo, crop it, save it to a private file, upload it under
 * a random key, and send the resulting URL to the server. The is_head flag, set when the chain
 * starts, decides at every step whether the avatar or the background is affected.
 */
package sz.xinagdao.xiangdao.activity.detail.homePage;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.me.follow.FollowFansActivity;
import sz.xinagdao.xiangdao.activity.me.follow.MeFollowActivity;
import sz.xinagdao.xiangdao.activity.me.person.PersonActivity;
import sz.xinagdao.xiangdao.activity.util.EditJianjieActivity;
import sz.xinagdao.xiangdao.adapter.IndAdapter2;
import sz.xinagdao.xiangdao.fragment.homepage.CommentPageFragment;
import sz.xinagdao.xiangdao.fragment.homepage.HouseHomePageFragment;
import sz.xinagdao.xiangdao.fragment.homepage.VideoHomePageFragment;
import sz.xinagdao.xiangdao.model.LookHouseDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.dialog.ZanDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * Acts as the view half of the page's MVP pair. mPresenter receives requests, and results come
 * back through the HomePageContract.View callbacks below.
 */
public class HomePageActivity extends MVPBaseActivity<HomePageContract.View, HomePagePresenter> implements HomePageContract.View {

    /**
     * Request code for the crop screen, checked in onActivityResult alongside the literal codes 1,
     * 2 and 3.
     */
    private static final int ZOOM = 7;

    /**
     * Once set through setHasplay, the next back press or ll_back reports RESULT_OK to the caller
     * and resets the flag.
     */
    private boolean hasplay = false;

    public void setHasplay(boolean hasplay) {
        this.hasplay = hasplay;
    }

    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_home_page;
    }

    /**
     * Filled by backVisitDetial and shown only by showZanDialog. They stay 0 until the profile has
     * loaded.
     */
    int commentLikeCount;
    int contentLikeCount;
    int faqLikeCount;

    /**
     * Fragment order must match the tab titles added in initTab, because both the pager and the
     * tab strip are indexed by position.
     */
    HouseHomePageFragment fristFragment = new HouseHomePageFragment();

    VideoHomePageFragment secondFragment = new VideoHomePageFragment();
    CommentPageFragment threeFragment = new CommentPageFragment();

    TextView tv_jianjie;

    LinearLayout ll_add_jianjie;

    LinearLayout ll_action_bg;
    LinearLayout ll3;
    ImageView iv_head;
    RecyclerView rv_tab;
    RecyclerView rv_tab2;
    TextView tv_followCount;
    TextView tv_fansCount;

    ViewPager vp;

    LinearLayout ll2;

    AppBarLayout appBar;

    ImageView iv_more;

    ImageView iv_back;

    View view_line;

    ImageView ivbg;


    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Upload key prefixes for background (prefix) and avatar (prefix2). Each stays empty until its
     * token callback fills it.
     */
    private String prefix = "";
    private String prefix2 = "";
    /**
     * Output file for the crop result. It is passed as cropImageUri, and the crop intent writes to
     * it.
     */
    private File fileCropUri;
    private Uri imageUri;
    private Uri cropImageUri;

    TextView tv_userNickName;
    TextView tv_totalLikeCount;
    TextView tv_follow;
    TextView tv_edit_ziliao;


    LinearLayout ll_set_bg;


    String headUrl;
    /**
     * Set to 1 when the viewer already follows this user. tv_follow sends the opposite value, so 1
     * asks to unfollow and 0 asks to follow.
     */
    int isFollow = 0;
    /**
     * Turns false only when the storage permission request returns a denial. selectImg then shows
     * the settings dialog instead of the picker.
     */
    private boolean hasPermission = true;
    private int barHeghit = 0;
    /**
     * True means the current image chain changes the avatar, false means the background. edit_bg
     * and iv_head set it before selectImg, and onActivityResult, uploadImgQiNiu and upImagOK all
     * read it later.
     */
    private boolean is_head = true;
    IndAdapter2 indAdapter;
    /**
     * Starts at 1, so tv_follow refuses any change until backVisitDetial has stored the server's
     * value.
     */
    int isDefaultFollow = 1;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;

    /**
     * Absolute path of the head.png that saveMyBitmap writes with openFileOutput. This is the file
     * that gets uploaded.
     */
    String mpath_1;
    /**
     * Set by backFollow so that onDestroy broadcasts the final follow state only if it changed on
     * this page.
     */
    private boolean follow = false;
    Disposable initRxBus;

    @Override
    public void initView() {
        // barHeghit is the value CommonUtil.addView returns for ll3. The divider is sized 10dp
        // shorter than it, and the same value shrinks the scroll range in the listener below.
        barHeghit = CommonUtil.addView(ll3, HomePageActivity.this);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int height = barHeghit - dimensionPixelOffset;
        ViewGroup.LayoutParams params = view_line.getLayoutParams();
        params.height = height;
        view_line.setLayoutParams(params);
        CommonUtil.addViewRel(ll2, HomePageActivity.this);
        FileUtil.getImageFilePath();
        mpath_1 = "/data/data/" + this.getPackageName() + "/files/head.png";
        initPermission();
        initQiniu();
        tv_fabu();

        // Upload tokens are requested only for a logged-in user (stored id not 0). Without them
        // uploadImgQiNiu stops with a toast.
        int userId1 = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId1 != 0) {
            mPresenter.qiniuToken(11011);
            mPresenter.qiniuToken(11010);
        }


        // Fades the toolbar in as the header collapses. The range is the app bar height minus the
        // bar height and two tab strips. Example: a height of 800, bar 80 and tab 60 give a range
        // of 600. An offset of 300 gives color 1 - 300/600 = 0.5, so color2 = 255 - 127 = 128:
        // mid-grey icons and half alpha. An offset past 600 turns the icons black and shows the
        // pinned tab strip. An offset up to 30 keeps the icons white and the bar transparent.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = Math.abs(verticalOffset);
                float totalScrollRange = appBarLayout.getHeight() - barHeghit - rv_tab.getHeight() * 2;
                if (offset > totalScrollRange) {
                    int grayColor = Color.rgb(0, 0, 0);
                    iconColorFilter(grayColor);
                    ll_action_bg.setAlpha(1);
                    rv_tab2.setVisibility(View.VISIBLE);
                } else if (offset < totalScrollRange && offset > 30) {
                    float color = 1 - ((totalScrollRange - offset) / totalScrollRange);
                    int color2 = 255 - (int) (255 * color);
                    int rgb = Color.rgb(color2, color2, color2);
                    iconColorFilter(rgb);
                    ll_action_bg.setAlpha(color);
                    rv_tab2.setVisibility(View.GONE);
                } else {
                    int whiteColor = Color.rgb(255, 255, 255);
                    iconColorFilter(whiteColor);
                    ll_action_bg.setAlpha(0);
                }
            }
        });

        ll_add_jianjie.setVisibility(View.GONE);
        tv_jianjie.setVisibility(View.VISIBLE);
        initTab();
        // userId is the profile being shown. When it equals the logged-in id the page shows the
        // edit controls instead of the follow button.
        userId = getIntent().getIntExtra("userId", 0);
        int userId2 = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId == userId2) {
            tv_follow.setVisibility(View.GONE);
            tv_edit_ziliao.setVisibility(View.VISIBLE);
            ll_set_bg.setVisibility(View.VISIBLE);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
            tv_edit_ziliao.setVisibility(View.GONE);
            ll_set_bg.setVisibility(View.GONE);
        }
        mPresenter.other_details(userId);
        initRxBus();
    }

    /**
     * Keeps one subscription, disposed in onDestroy. A "head" message reloads the avatar from
     * stored preferences, falling back to the default drawable when it is empty. "follow" and
     * "jianjie" messages fetch the profile again.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if (msg != null) {
                            if (msg.getMsg().equals("head")) {
                                String avatar = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
                                if (HomePageActivity.this != null) {
                                    if (iv_head != null) {
                                        try {
                                            if (!TextUtils.isEmpty(avatar)) {
                                                Glide.with(HomePageActivity.this).load(avatar).into(iv_head);
                                            } else {
                                                iv_head.setImageResource(R.drawable.head);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            if (msg.getMsg().equals("follow")) {
                                mPresenter.other_details(userId);
                            }
                            if (msg.getMsg().equals("jianjie")) {
                                mPresenter.other_details(userId);

                            }
                        }
                    }
                });
    }

    /**
     * Id of the profile owner, read from the intent in initView and sent with every profile,
     * follow and list request.
     */
    private int userId;

    /**
     * SRC_ATOP keeps each icon's shape and replaces its colour, so only the back and more icons
     * change as the header scrolls.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        iv_back.setColorFilter(filter);
        iv_more.setColorFilter(filter);
    }


    /**
     * The single IndAdapter2 serves both tab strips, so one setPos call highlights the same tab in
     * the header strip and in the pinned strip. A tab click moves the pager, and a page swipe
     * updates the highlight, keeping the two in step in both directions.
     */
    private void initTab() {
        fragments.add(fristFragment);
        fragments.add(secondFragment);
        fragments.add(threeFragment);


        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Both destroyItem overrides are empty, so pages that leave the window are never
            // detached and all three fragments keep their state.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
            }
        };

        List<String> list = new ArrayList<>();

        vp.setAdapter(adapter);
        list.add("房源");
        list.add("视频");
        list.add("评论");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab2.setLayoutManager(linearLayoutManager2);
        indAdapter = new IndAdapter2(this, list);
        rv_tab.setAdapter(indAdapter);
        rv_tab2.setAdapter(indAdapter);
        indAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                indAdapter.setPos(position);
                vp.setCurrentItem(position);
            }
        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indAdapter.setPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    ZanDialog zanDialog;

    public void ll_zan() {
        showZanDialog();
    }


    public void ll_fans() {
        Intent intent = new Intent(this, FollowFansActivity.class);
        intent.putExtra("userId", userId);
        startActivityForResult(intent, 1);
    }

    public void ll_follow() {
        Intent intent = new Intent(this, MeFollowActivity.class);
        intent.putExtra("userId", userId);
        startActivityForResult(intent, 1);
    }


    /**
     * Works in three steps: an anonymous viewer gets the login prompt, a follow the system made by
     * default cannot be removed, and otherwise the opposite of isFollow is sent. The local userId
     * is the viewer's. this.userId is the profile owner.
     */
    public void tv_follow() {
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId == 0) {
            showLogin();
            return;
        }
        if (isDefaultFollow == 1) {
            showToast("系统关注不能取消");
            return;
        }
        mPresenter.user_follow(this.userId, isFollow == 0 ? 1 : 0);

    }

    /**
     * Collects only the permissions not yet granted and requests them together under code 123.
     * When both are already granted nothing is requested and hasPermission stays true.
     */
    private void initPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> needPermission = new ArrayList<String>();

        for (String s : permissions) {
            int i = ContextCompat.checkSelfPermission(this, s);
            if (i != PackageManager.PERMISSION_GRANTED) {
                //授权没被通过，需要申请
                needPermission.add(s);
                LogUtil.d("--------->", "没有权限");
            } else {
                LogUtil.d("--------->", "已经被授权");
            }
        }


        String[] needPermissionlist = new String[needPermission.size()];
        if (!needPermission.isEmpty()) {
            ActivityCompat.requestPermissions(this, needPermission.toArray(needPermissionlist), 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123:
                // Only the first result is checked, that is, the first permission still missing
                // when the request was made.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    hasPermission = false;
                    LogUtil.d("-------->", "授权请求被拒绝");
                }
        }
    }

    ConfrimDialog confrimDialog;

    /**
     * Request code 3. On return, onActivityResult either passes a logout up to the caller or shows
     * the new nickname.
     */
    public void edit() {
        startActivityForResult(new Intent(HomePageActivity.this, PersonActivity.class), 3);
    }

    public void edit_bg() {
        is_head = false;
        selectImg();
    }

    /**
     * The owner tapping the avatar starts the avatar-change chain. Anyone else gets a full-screen
     * preview, and only when the profile has an avatar URL.
     */
    public void iv_head() {
        int userId1 = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId == userId1) {//更新头像
            is_head = true;
            selectImg();
        } else {
            if (!TextUtils.isEmpty(avatar)) {
                showImags(avatar);
            }
        }

    }

    /**
     * Avatar URL from the last backVisitDetial, used for the preview.
     */
    String avatar;

    private void showImags(String url) {
        MNImageBrowser.with(this)
                .setImageUrl(url)//当前显示的图片
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())//图片加载器
                .setIndicatorHide(false)//不隐藏指示器
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)//竖屏
                .setFullScreenMode(false)//非全屏模式
                .setOpenPullDownGestureEffect(true)//打开下拉关闭预览效果
                .show(iv_head);
    }


    /**
     * Opens the album picker limited to one photo. The choice comes back in onActivityResult under
     * code 2.
     */
    private void selectImg() {
        if (!hasPermission) {
            showConfrimDilaog();
            return;
        }
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(1)
                .start(2);
    }

    /**
     * Confirming opens the app's system settings page, where the user can grant the denied storage
     * permission.
     */
    private void showConfrimDilaog() {
        confrimDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                AppUtil.getAppDetailSettingIntent(HomePageActivity.this);
            }
        };
        confrimDialog.show();
        confrimDialog.setContent("读写权限被拒绝，是否去开启？");

    }


    /**
     * Same result handling as onBackPressed, for the on-screen back button.
     */
    public void ll_back() {
        if (hasplay) {
            setResult(RESULT_OK);
            hasplay = false;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (hasplay) {
            setResult(RESULT_OK);
            hasplay = false;
        }
        super.onBackPressed();
    }


    public void tv_fabu() {
        ll_add_jianjie.setVisibility(View.GONE);
        tv_jianjie.setVisibility(View.VISIBLE);
    }

    public void ll_add_jianjie() {
        startActivityForResult(new Intent(this, EditJianjieActivity.class), 5);
    }

    /**
     * Drives the image chain: code 2 (photo picked) starts the crop, and ZOOM (crop done) shows,
     * saves and uploads the result. Code 3 comes from the profile editor, and code 1 from the
     * follow and fans lists, which refreshes the counts. Nothing is handled unless resultCode is
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                String path = resultPhotos.get(0).path;
                // The crop is written to a file in the app's cache, so the picked photo is left as
                // it is.
                fileCropUri = new File(getCacheDir(), "crop_photo.png");
                // The output URI is created before the crop starts so the crop screen has a file
                // it may write through the FileProvider grant.
                cropImageUri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + ".fileprovider", fileCropUri);
                LogUtil.d("", "cropImageUri " + cropImageUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + ".fileprovider", new File(path));
                } else {
                    imageUri = Uri.fromFile(new File(path));
                }
                LogUtil.d("", "imageUri " + imageUri);
                cropImageUri(imageUri, cropImageUri);
            }
            // After cropping, the result is read back from cropImageUri, where the crop writes
            // it. It is shown at once and then saved and uploaded.
            if (requestCode == ZOOM) {
                Bitmap bitmap = PersonActivity.getBitmapFromUri(cropImageUri, this);
                File file = new File(mpath_1);
                if (is_head) {
                    iv_head.setImageBitmap(bitmap);
                } else {
                    ivbg.setImageBitmap(bitmap);
                }
                // The previous head.png is removed before saveMyBitmap writes and uploads the new
                // crop.
                if (file.exists()) {
                    file.delete();
                }
                saveMyBitmap(bitmap);
            }
            // a logout in PersonActivity (type 2) is handed on to the Me tab, which opened this page
            if (requestCode == 3 && data != null && data.getIntExtra("type", 0) == 2) {
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            // Shows the new nickname at once and broadcasts it so other screens holding the name
            // can update.
            if (requestCode == 3) {
                if (data != null) {
                    String userName = data.getStringExtra("userName");
                    tv_userNickName.setText(userName);
                    RxBus.get().post(new Msg("userName", userName));
                }
            }
            if (requestCode == 1) {
                LogUtil.d("", "updata details------++++++");
                mPresenter.other_details(userId);
            }
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the private head.png, which is the file at
     * mpath_1, and only then uploads it. Any exception while writing is logged and the upload is
     * skipped.
     */
    public void saveMyBitmap(Bitmap bitmap) {
        try {
            FileOutputStream fileOutputStream = HomePageActivity.this.openFileOutput("head.png",
                    Context.MODE_PRIVATE);
            // 以JPEG格式、80质量压缩图片

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            // 将压缩的图片进行输出到磁盘当中
            fileOutputStream.close();
            // 上传压缩后的图片
            uploadImgQiNiu(mpath_1);
        } catch (Exception e) {
            LogUtil.d("", "e " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each scope keeps its own token field. The token and key prefix are chosen from is_head:
     * tokenAvator and prefix2 for the avatar, token and prefix for the background.
     */
    private void uploadImgQiNiu(String path) {
        // A token that has not arrived yet stops the upload with a toast.
        String upToken = is_head ? tokenAvator : token;
        if (upToken == null) {
            showToast("未获取到token");
            return;
        }

        UploadManager uploadManager = new UploadManager();


        String up = is_head ? prefix2 : prefix;

        // Builds a fresh key for each upload. With a prefix of "p/", the result is "p/image/"
        // followed by the 32 hex digits of a dashless UUID and then "/images_compress".
        String key = up + "image/" + UUID.randomUUID().toString().replace("-", "") + "/" + "images_compress";
        LogUtil.d("", "key: " + key);
        // When the upload succeeds, or fails with status 614, headUrl is set to the public URL for
        // the key. It is then sent as "avatar" or "homeBg" according to is_head. The server's
        // reply arrives in upImagOK.
        uploadManager.put(path, key, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    String url = "https://resource.example/" + key;
                    Log.i("", "complete: " + url);
                    LogUtil.d("", "is ok");
                    headUrl = url;
                } else {
                    LogUtil.d("", "is fail " + info.error);
                    // Status 614 means the file already exists, so the same URL is used. On other
                    // failures nothing is sent to the server.
                    if (info.statusCode == 614) {//已经存在该文件
                        String url = "https://resource.example/" + key;
                        headUrl = url;
                    } else {
                        return;
                    }
                }
                LogUtil.d("", "上传完毕");


                Map<String, String> map = new HashMap<>();
                if (is_head) {
                    map.put("avatar", headUrl);
                } else {
                    map.put("homeBg", headUrl);
                }
                mPresenter.updateHomeBg(map);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                LogUtil.d("qiniu", "qiniu " + key + ": " + percent);
            }
        }, null));

    }

    private void initQiniu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // 分片上传时的已上传片记录器
                .zone(FixedZone.zone2)         // 设置region
                .build();
    }


    private String token;
    private String tokenAvator;

    @Override
    public void backQiniuTokenAvator(Token tokenBean) {
        if (tokenBean != null) {
            tokenAvator = tokenBean.getToken();
            prefix2 = tokenBean.getPrefix();
        }
    }

    @Override
    public void backQiniuTokenHome(Token tokenBean) {
        if (tokenBean != null) {
            token = tokenBean.getToken();
            prefix = tokenBean.getPrefix();
        }
    }


    /**
     * Shows a dialog with a single button that cannot be dismissed by tapping outside it. Its one
     * button closes the page, so a deleted account cannot be browsed.
     */
    private void showLogOf() {
        ConfrimDialog confrimDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                HomePageActivity.this.finish();
            }
        };
        confrimDialog.show();
        confrimDialog.setContent("该用户已注销!!!", Gravity.CENTER);
        confrimDialog.tv_no.setVisibility(View.GONE);
        confrimDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void backVisitDetial(LookHouseDetail.JsonDTO json) {
        if (json != null) {
            isDefaultFollow = json.getIsDefaultFollow();
            commentLikeCount = json.getCommentLikeCount();
            faqLikeCount = json.getFaqLikeCount();
            contentLikeCount = json.getContentLikeCount();
            avatar = json.getAvatar();

            Glide.with(this).load(avatar).into(iv_head);

            String backgroundUrl = json.getHomeBg();
            if (TextUtils.isEmpty(backgroundUrl)) {
                ivbg.setImageResource(R.drawable.home_page_bg);
            } else {
                Glide.with(this).load(backgroundUrl).into(ivbg);
            }
            tv_userNickName.setText(json.getNickName());
            int followCount = json.getFollowCount();
            tv_followCount.setText(String.valueOf(followCount));
            int fansCount = json.getFansCount();
            tv_fansCount.setText(String.valueOf(fansCount));

            int totalLikeCount = json.getTotalLikeCount();
            tv_totalLikeCount.setText(String.valueOf(totalLikeCount));
            String notes = json.getNotes();
            if (TextUtils.isEmpty(notes)) {
                tv_jianjie.setVisibility(View.GONE);
                int userId1 = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (userId1 == userId) {
                    ll_add_jianjie.setVisibility(View.VISIBLE);
                } else {
                    ll_add_jianjie.setVisibility(View.GONE);
                }
            } else {
                ll_add_jianjie.setVisibility(View.GONE);
                tv_jianjie.setVisibility(View.VISIBLE);
                tv_jianjie.setText(notes);
            }

            isFollow = json.getIsFollow();
            if (isFollow == 1) {

                tv_follow.setBackgroundResource(R.drawable.bg_gray_14);
                tv_follow.setText("已关注");
                tv_follow.setTextColor(Color.parseColor("#666666"));

            }
            if (json.getIsFaceAuthentication() == 1) {
                ll_1.setVisibility(View.VISIBLE);
            } else if (json.getOnLineHouse() == 1) {
                ll_3.setVisibility(View.VISIBLE);
            } else {
                ll_3.setVisibility(View.GONE);
            }
            if (json.getIsAuthor() == 1) {
                ll_2.setVisibility(View.VISIBLE);
            } else {
                ll_2.setVisibility(View.GONE);
            }

            if (json.getStatus() == 2) {//帐号已注销
                showLogOf();
            }
        }
    }

    @Override
    public void backFollow(int isFollow) {
        follow = true;
        this.isFollow = isFollow;

        if (tv_follow != null) {
            if (isFollow == 1) {
                tv_follow.setBackgroundResource(R.drawable.bg_gray_14);
                tv_follow.setText("已关注");
                tv_follow.setTextColor(Color.parseColor("#666666"));
            } else {
                tv_follow.setBackgroundResource(R.drawable.bg_tag_pre_18);
                tv_follow.setText("关注");
                tv_follow.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("status", isFollow);
        intent.putExtra("visitId", userId);
        setResult(RESULT_OK, intent);
        RxBus.get().post(new Msg("follow", userId, isFollow));
    }


    @Override
    public void upImagOK() {
        if (is_head) {
            SharedPreferencesUtil.getSpUtil().update("avatar", headUrl);
            RxBus.get().post(new Msg("head"));
        }
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    public void setLoadingMessage(String message) {

    }

    @Override
    protected void onDestroy() {
        if (follow) {
            RxBus.get().post(new Msg("follow", isFollow));

        }
        super.onDestroy();

        if (initRxBus != null) initRxBus.dispose();
    }

    /**
     * Starts the system crop at 1:1, 360x360, as JPEG. The result is written to the second
     * parameter.
     */
    public void cropImageUri(Uri uri, Uri imageUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //授予uri读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //设置裁剪数据源
        intent.setDataAndType(uri, "image/*");
        //开启裁剪
        intent.putExtra("crop", "true");
        //设置宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片的宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        //设置缩放
        intent.putExtra("scale", true);
        //裁剪结果写入输出uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //输出uri的读写权限经由ClipData授予
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, imageUri));
        //不以Bitmap的形式返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, ZOOM);
    }

    /**
     * Creates the dialog once and reuses it. The counts and title are set after show on each call,
     * so they reflect the latest profile load.
     */
    private void showZanDialog() {
        if (zanDialog == null) {
            zanDialog = new ZanDialog(this);
        }
        zanDialog.show();
        zanDialog.setData(contentLikeCount, commentLikeCount, faqLikeCount);
        zanDialog.setName(tv_userNickName.getText().toString() + "的获赞");
    }
}
