/*
 * Lets the user write a comment for a game, with rich text that may hold @-mentions and up to
 * MAX_NUM pictures, and publishes it through the presenter. start() puts the game id in the
 * intent, and onInitialized sets up the views only when that id is positive. picList holds the
 * chosen picture paths plus, while there is room, a trailing DEFAULT placeholder that the grid
 * shows as an add tile; replaceAllData restores that layout and refreshes the adapter. Publishing
 * first strips the placeholder, then either uploads the pictures and sends the comment from the
 * uploadFile callback, or sends it at once. The backComment callback posts EventBus refresh events
 * and closes the screen.
 */
package com.lanrinex.competition.ui.community.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.BackComment;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.EventComment;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.event.community.CommunityPageRefreshEvent;
import com.lanrinex.competition.event.mine.UserPostRefreshEvent;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.WriteCommentContract;
import com.lanrinex.competition.mvp.model.WriteCommentModel;
import com.lanrinex.competition.mvp.presenter.WriteCommentPresenter;
import com.lanrinex.competition.ui.ait.AitListChoseActivity;
import com.lanrinex.competition.ui.base.BaseActivity;
import com.lanrinex.competition.util.AitUtils;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.UIUtils;
import com.lanrinex.competition.util.glidetransform.GlideCorpAutoTransform;
import com.lanrinex.competition.util.seepic.ImagePagerActivity;
import com.lanrinex.competition.util.seepic.PictureConfig;
import com.lanrinex.competition.widget.adapter.RecyclerAdapter;
import com.lanrinex.competition.widget.adapter.RecyclerViewHolder;
import com.lanrinex.competition.widget.divider.GridSpacingItemDecoration;
import com.lanrinex.competition.widget.emoji.richtext.RichEditText;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.input.AitEmojiActionLayout;
import com.lanrinex.competition.widget.listener.LimitHintsListener;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity<WriteCommentPresenter, WriteCommentModel> implements WriteCommentContract.View {

    /**
     * Request code for the picture picker; onActivityResult matches it to append the returned
     * paths to picList.
     */
    public static final int REQUEST_CODE = 1125;
    /**
     * Intent extra key: start() writes the game id under it and onInitialized reads it back.
     */
    private static final String Key_Game_Type = "game_type";

    @BindView(R.id.layout_back)
    RelativeLayout mLayoutBack;
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    @BindView(R.id.et_input)
    RichEditText mEtInput;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_action)
    AitEmojiActionLayout mLayoutInputAction;

    /**
     * Chosen picture paths; while fewer than MAX_NUM are chosen, replaceAllData keeps a DEFAULT
     * entry at the end.
     */
    private List<String> picList = new ArrayList<>();
    private PicAdapter picAdapter;
    /**
     * Upper bound on pictures: the add tile disappears once this many are chosen, and the picker's
     * limit is worked out from it.
     */
    private int MAX_NUM = 9;
    /**
     * Placeholder entry that the adapter draws as the add-picture tile instead of loading it as a
     * path.
     */
    public static final String DEFAULT = "default";
    private int mGameId;


    /**
     * The game id travels as an int extra; a value of 0 or less makes the screen open with no
     * listeners, grid or adapter set up.
     */
    public static void start(Context context,int gameType){
        Intent intent = new Intent(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Key_Game_Type, gameType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 功能描述: layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commun_posting;
    }

    /**
     * 功能描述:初始化设置
     */
    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        //默认上传参数
        mGameId = intentBundles.getInt(Key_Game_Type);
        // A missing extra reads as 0, so it takes this branch too.
        if (mGameId<=0) {
            LogUtils.i("####params error");
            return;
        }
        initData();
    }

    /**
     * Sets up the publish listener, the three-column grid, the adapter with its first add tile and
     * the button state, and then the rich input hooks.
     */
    private void initData() {
        initEvent();
        setRecycle();
        initAdapter();
        initRichInput();
    }

    private void initRichInput() {
        mLayoutInputAction.setIProxyInputActionCallback(new AitEmojiActionLayout.IProxyInputActionCallback() {
            /**
             * 功能描述: 表情选择展示布局的切换
             */
            @Override
            public void onEmojiLayoutSwitch(boolean isShow) {
                if (isShow) {
                    //如果表情被展开则隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
                }
            }

            /**
             * 功能描述: 输入文本变化回调
             */
            @Override
            public void onInputChanged(CharSequence sequence) {
                // DEFAULT counts as one entry, so the test asks whether any real picture is
                // chosen. For example, empty text with [DEFAULT] disables publish, while [path,
                // DEFAULT] enables it.
                int size=0;
                if (picList.contains(DEFAULT)){
                    size=1;
                }
                if (TextUtils.isEmpty(sequence)&&picList.size()==size){
                    setUnOnClick();
                }else {
                    setOnClick();
                }
            }

            /**
             * 功能描述:触发@的位置
             */
            @Override
            public void onAiteActionTrigger(boolean isInput) {
                // isInput picks the request code, and onActivityResult uses that code to choose
                // between resolveAtResultByEnterAt and resolveAtResult.
                AitListChoseActivity.startByResult(CommentActivity.this, isInput ? AitListChoseActivity.Code_Request_Chose_By_Input : AitListChoseActivity.Code_Request_Chose);
            }
        });
        // Links the action layout to the input so its emoji and @ actions work on this edit text.
        mLayoutInputAction.bindRichEdit(mEtInput);
    }

    /**
     * 功能描述:控件的事件
     */
    private void initEvent() {
        //发布的限制点击
        mBtnPublish.setOnClickListener(new LimitHintsListener() {
            @Override
            protected void onFastClick() {
            }

            @Override
            protected void onSingleClick(View v) {
                // The placeholder is removed before sending, so only real paths reach uploadImg.
                if (picList.contains(DEFAULT)){
                    picList.remove(DEFAULT);
                }
                showAppProgress();
                // With pictures, they are uploaded first and the comment is sent later from
                // uploadFile using the returned paths; without pictures, the comment goes out now
                // with an empty picture string.
                if (picList.size()!=0){
                    mAgencyPresenter.uploadImg(picList,CommentActivity.this);
                }else {
                    // getParams is evaluated twice, once for each half of the Pair, on the same
                    // text and user list.
                    mAgencyPresenter.backComment("","7", getParams(mLayoutInputAction.getUserList()).first,String.valueOf(mGameId), getParams(mLayoutInputAction.getUserList()).second);
                }
            }
        });
    }

    /**
     * 功能描述:照片列表的设置
     */
    private void setRecycle() {
        // Three columns with a 10dp gap between cells.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(
                3,
                UIUtils.dip2px(this, 10),
                true);
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        // The grid scrolls only vertically, so rows beyond the visible area are reached by
        // scrolling down.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

    }

    /**
     * 功能描述:图片适配器
     */
    private void initAdapter() {
        // On the first call the adapter gets its own list holding only DEFAULT, so the grid starts
        // with a single add tile while picList stays empty. Later calls rebuild the grid from
        // picList.
        if (picAdapter == null) {
            List<String> strList = new ArrayList<>();
            strList.add(DEFAULT);
            picAdapter = new PicAdapter(mRecyclerView, this, strList);
            mRecyclerView.setAdapter(picAdapter);
        } else {
            replaceAllData(picList);
        }
        judeBtnState();
    }

    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_back) {
            finish();
        }
    }


    /**
     * Returns the Pair that AitUtils builds from the input's real text and the mentioned users;
     * backComment receives .first and .second as separate arguments.
     */
    private Pair<String,String> getParams(List<UserModel> userModelList) {
        return AitUtils.transformAitContent(mEtInput.getRealText(),userModelList);
    }

    /**
     * 功能描述:控件的适配器
     */
    class PicAdapter extends RecyclerAdapter {
        Context context;

        public PicAdapter(RecyclerView recyclerView, Context context, List<String> data) {
            super(recyclerView, data);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own data list, including any placeholder entry, and falls back
            // to the superclass when that list is null.
            if (getData() != null)
                return getData().size();
            return super.getItemCount();
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_add_pic;
        }

        @Override
        protected RecyclerViewHolder createItemViewHolder(View itemView, int viewType) {
            return new PicViewHolder(itemView);
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }

        @Override
        protected void onBindItemViewHolder(RecyclerViewHolder holder, int position, int index, boolean isScrolling) {
            // The holder also gets the position so that its delete and preview clicks know which
            // entry they belong to.
            holder.bindView(getData().get(position), position);
        }

        class PicViewHolder extends RecyclerViewHolder<String> {
            @BindView(R.id.ivPic)
            ImageView ivPic;
            @BindView(R.id.ivDelete)
            ImageView ivDelete;
            @BindView(R.id.ivGif)
            ImageView ivGif;

            public PicViewHolder(View view) {
                super(view);
            }

            @Override
            public void bindView(String data) {

            }

            @Override
            public void bindView(final String data, final int position) {
                // The placeholder shows the add icon with no delete button or GIF badge, and
                // clicking it opens the picker.
                if (data.equals(DEFAULT)) {
                    ivDelete.setVisibility(View.GONE);
                    ivGif.setVisibility(View.GONE);
                    Glide.with(context).load(R.mipmap.icon_add_pic)
                            .apply(new RequestOptions().transform(new GlideCorpAutoTransform(context, 1)).centerCrop())
                            .into(ivPic);
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: data [a, b, DEFAULT] has size 3, so 9 - (3 - 1) = 7 more
                            // pictures may be picked.
                            int maxNum = MAX_NUM - (getOuter().getData().size() - 1);//依次顺序-1,默认带了一个默认值
                            SelectPic(maxNum);
                        }
                    });
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    // The last three characters decide the GIF badge: "x.gif" shows it, "x.jpg"
                    // hides it.
                    if (data.substring(data.length() - 3, data.length()).equals("gif")) {
                        ivGif.setVisibility(View.VISIBLE);
                    } else {
                        ivGif.setVisibility(View.GONE);
                    }
                    Glide.with(context).load(data)
                            .apply(new RequestOptions().transform(new GlideCorpAutoTransform(context, 3))).into(ivPic);
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            // temporary refers to picList itself, so removing DEFAULT here removes
                            // it from picList too. The cast holds because picList is created as an
                            // ArrayList.
                            List<String> temporary = picList;
                            if (temporary.contains(DEFAULT)){
                                temporary.remove(DEFAULT);
                            }
                            PictureConfig pictureConfig = new PictureConfig.Builder()
                                    .setListData((ArrayList<String>) temporary)
                                    .setPosition(position)
                                    .setDownloadPath("pictureviewer")
                                    .needDownload(false).setPlacrHolder(R.drawable.default_pic_bg)
                                    .build();
                            ImagePagerActivity.startActivity(context, pictureConfig);
                        }
                    });
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter position is used directly as an index into picList;
                            // replaceAllData then puts the placeholder back at the end if there is
                            // room and refreshes the grid.
                            picList.remove(position);
                            replaceAllData(picList);
                        }
                    });
                }
            }

            private void SelectPic(int num) {
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(true)
                        // 是否记住上次选中记录
                        .rememberSelected(false)
                        // 确定按钮背景色
                        .btnBgColor(Color.WHITE)
                        // 确定按钮文字颜色
                        .btnTextColor(Color.BLACK)
                        // 使用沉浸式状态栏
                        .statusBarColor(Color.parseColor("#283D4C"))
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.WHITE)
                        // TitleBar背景色
                        .titleBgColor(Color.parseColor("#283D4C"))
                        // 裁剪大小。needCrop为true的时候配置
                        .cropSize(1, 1, 200, 200)
                        .needCrop(true)
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(num)
                        .build();
                // The picker's answer comes back in onActivityResult under REQUEST_CODE, with the
                // paths in the "result" string list extra.
                ISNav.getInstance().toListActivity(CommentActivity.this, config, REQUEST_CODE);
            }

            /**
             * Gives the click listener the adapter's data, which holds the placeholder, rather
             * than picList.
             */
            final PicAdapter getOuter() {
                return PicAdapter.this;
            }
        }
    }

    /**
     * 功能描述:刷新图片列表
     */
    public void replaceAllData(List<String> urlList) {
        // Strips the placeholder and then appends exactly one if there is room. For example, 8
        // paths become 8 plus DEFAULT (9 tiles), while 9 paths get no add tile. The list passed in
        // is changed in place.
        if (urlList.contains(DEFAULT)){
            urlList.remove(DEFAULT);
        }
        if (urlList.size()>=MAX_NUM){
            picAdapter.replaceAll(urlList);
        }else {
            urlList.add(DEFAULT);
            picAdapter.replaceAll(urlList);
        }
        judeBtnState();
    }

    /**
     * 功能描述:判断点击按钮的状态
     */
    private void judeBtnState() {
        // Acts only when the text is blank; otherwise the button keeps its current state. A single
        // entry counts as just the placeholder, so at least two entries are needed to enable
        // publish.
        if (mEtInput.getText().toString().trim().equals("")) { //为空的情况下 , 点击不可点击  小于1张的情况下 为默认张
            if (picList.size() <=1) {
                setUnOnClick();
            } else {
                setOnClick();
            }
        }
    }

    /**
     * 功能描述: 设置按钮为可点击
     */
    private void setOnClick() {
        mBtnPublish.setEnabled(true);
    }

    /**
     * 功能描述:设置按钮为不可点击
     */
    private void setUnOnClick() {
        mBtnPublish.setEnabled(false);
    }

    /**
     * 功能描述:对于@好友之后  返回结果进行处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case AitListChoseActivity.Code_Request_Chose: {

                //0. 获得选择用户模型  （用户昵称  用户ID  防重复）
                MineFocusEntity.FocusBean.ListBean entityChose = (MineFocusEntity.FocusBean.ListBean) data.getExtras().getSerializable(EventAlias.FILTER_AIT_ITEM_KEY);
                if (entityChose == null)
                    return;
                LogUtils.i("###########--->" + entityChose.toString());

                //1.模型进行转换
                UserModel userModel = new UserModel(entityChose.getNickname(), entityChose.getAccountid());
                //2.根据返回的标题计算光标的规则
                mEtInput.resolveAtResult(userModel);
            }
            break;
            case AitListChoseActivity.Code_Request_Chose_By_Input: {

                //0. 获得选择用户模型  （用户昵称  用户ID  防重复）
                MineFocusEntity.FocusBean.ListBean entityChose = (MineFocusEntity.FocusBean.ListBean) data.getExtras().getSerializable(EventAlias.FILTER_AIT_ITEM_KEY);
                if (entityChose == null)
                    return;
                LogUtils.i("###########--->" + entityChose.toString());

                //1.模型进行转换
                UserModel userModel = new UserModel(entityChose.getNickname(), entityChose.getAccountid());
                //2.根据返回的标题计算光标的规则
                mEtInput.resolveAtResultByEnterAt(userModel);
            }
            break;
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Picker paths are appended after any placeholder still in picList, and
                        // replaceAllData then moves the placeholder back to the end: [a, DEFAULT]
                        // plus [b] gives [a, DEFAULT, b], then [a, b, DEFAULT].
                        List<String> picList = data.getStringArrayListExtra("result");
                        for (int i = 0; i < picList.size(); i++) {
                            this.picList.add(picList.get(i));
                        }
                        replaceAllData(this.picList);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void uploadFile(BaseEntity<UploadImg> upload) {
        // Second step of a post with pictures: the joined upload paths become the picture
        // argument, and every other argument matches the no-picture call.
        mAgencyPresenter.backComment(extractPicUrl(upload.getData()),"7",  getParams(mLayoutInputAction.getUserList()).first,String.valueOf(mGameId), getParams(mLayoutInputAction.getUserList()).second);
    }


    //取得图片地址
    private String extractPicUrl(UploadImg upload){
        // Adds each file path followed by a comma, then drops the last character; paths "p1" and
        // "p2" give "p1,p2," and then "p1,p2".
        String str="";
        for(UploadImg.PicBaseInfo info :upload.files){
            str = str+info.path+",";
        }
        return str.substring(0, str.length() - 1);
    }


    @Override
    public void showLoading() {
        showAppProgress();
    }

    @Override
    public void hideLoading() {
        hideAppProgress();
    }


    @Override
    public void backComment(BaseEntity<BackComment> backCommentBaseEntity) {
        // Hides the progress dialog that showAppProgress opened when publish was clicked.
        hideLoading();
        //发布评论事件
        EventComment eventComment = new EventComment();
        eventComment.body = backCommentBaseEntity.getData().body;
        eventComment.sender = backCommentBaseEntity.getData().sender;
        // EventComment carries the returned body and sender to any subscriber.
        EventBus.getDefault().post(eventComment);
        //刷新下需要的界面,
        EventBus.getDefault().postSticky(CommunityPageRefreshEvent.actionToRefreshPage(mGameId));
        EventBus.getDefault().post(UserPostRefreshEvent.instanceToRefresh());
        // The screen closes only after a successful send; the failure callbacks leave it open.
        finish();
    }

    @Override
    public void onPublishPostCallback(BaseEntity<String> postCallbackBaseEntity) {
        if (isFinishing()){

            return;
        }
    }

    @Override
    public void onPublishPostFailedCallback(BaseEntity<String> postCallbackBaseEntity) {
        if (isFinishing()){
            return;
        }

    }

    @Override
    public void onPublishPostErrorCallback(TYAppException throwable) {
        if (isFinishing()){
            return;
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {
    }

}
