/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to a path relative to the base
 * URL configured where the Retrofit instance is built, and sends its arguments as query
 * parameters; only uploadFile sends multipart parts. Each call returns an RxJava Flowable whose
 * BaseEntity wraps the typed payload, and the request runs when that Flowable is subscribed. The
 * yunxin relation endpoints take the key "acountid" while the client endpoints take "accountid",
 * so copy the exact key when adding a method. addGroupMember marks members as encoded, so its JSON
 * array text goes into the URL as given and callers must escape it themselves.
 */
package com.lanrinex.competition.net.api;

import com.lanrinex.competition.entity.BackComment;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ConfigData;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.entity.im.CreateGroupEntity;
import com.lanrinex.competition.entity.im.IMResult;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.entity.mine.MineCollectEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.mine.MineGroupsEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.entity.mine.RelationEntity;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.entity.user.UserEntity;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * api接口管理
 * <p>
 * 请在此类中注明每个接口的作用及相关信息
 */
public interface APIService {

    /**
     * 用户登录
     */
    @GET("client/login")
    Flowable<BaseEntity<UserEntity>> login(@Query("name") String name, @Query("pwd") String password, @Query("sign") String sign, @Query("dt") String dt, @Query("version") String versionName, @Query("type") String type);

    /**
     * 测试登录是否过期
     */
    @GET("client/testCookie")
    Flowable<BaseEntity<UserEntity>> testCookie();

    /**
     * 发布帖子
     */
    Flowable<BaseEntity<String>> publishPost(@Query("gameid") String gameid, @Query("content") String content, @Query("attachment") String attachment, @Query("boardid") String boardid, @Query("atjson") String atjson);

    /**
     * 评论帖子
     */
    @GET("post/create")
    Flowable<BaseEntity<BackComment>> backComment(@Query("attachment") String attachment, @Query("boardid") String boardid, @Query("content") String content, @Query("gameid") String gameid, @Query("atjson") String atjson);

    /**
     * 发布评论
     */
    @GET("comment/create")
    Flowable<BaseEntity<String>> submitComment(@Query("comment") String comment, @Query("parentid") String parentid, @Query("type") String type, @Query("atjson") String atjson);

    /**
     * 刷新推荐页列表（首页）
     */
    @GET("client/home")
    Flowable<BaseEntity<HomeListEntity>> queryHomeList(@Query("gameid") int gameId);

    /**
     * 资讯页
     */
    @GET("client/getmessages")
    Flowable<BaseEntity<List<InfoCommonEntity>>> queryInfoList(@Query("accountid") String accountid, @Query("type") int type);

    /**
     * 签到文章阅读
     */
    @GET("client/collectdata")
    Flowable<BaseEntity<String>> collectData(@Query("accountid") String accountid, @Query("actiontype") int actiontype, @Query("type") String type, @Query("obj_id") String obj_id);

    /**
     * 资讯页刷新某一条资讯
     */
    @GET("client/getdetailcahce")
    Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(@Query("id") String id, @Query("type") String type);

    /**
     * 首页更多资讯
     */
    @GET("client/NewsList")
    Flowable<BaseEntity<HomeListEntity.NewsListBean>> queryHomeMoreList(@Query("pagesize") int pageSize, @Query("pagenum") int pageNum, @Query("reads") int reads, @Query("publish_time") int publish_time, @Query("game_id") int game_id);

    /**
     * 上传头像或图片
     */
    @Multipart
    @POST("file/upload")
    Flowable<BaseEntity<UploadImg>> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * 个人中心我关注的游戏接口
     */
    @GET("client/GameFollow")
    Flowable<BaseEntity<Boolean>> followGame(@Query("accountid") String accountid, @Query("gameid") int gameid);

    /**
     * 社区分类列表
     */
    @GET("client/HomePostList")
    Flowable<BaseEntity<CommunityListEntity>> queryCommunityList(@Query("type") int type, @Query("game_id") int gameId, @Query("offset") int pageNo);

    /**
     * 修改账户信息接口
     */
    @GET("client/UserModify")
    Flowable<BaseEntity<String>> updateAccountInfo(@Query("nickname") String nickname, @Query("avatar") String avatar, @Query("introduction") String introduction, @Query("gender") String gender);

    /*****************************************************/
    /*                   关系链子接口                     */
    /*****************************************************/
    /**
     * 关注/取消关注接口
     * @param type 1:关注 0:取消关注
     */
    @GET("yunxin/friendfocus")
    Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(@Query("acountid") String currentAccountId, @Query("facountid") String targetAccountId, @Query("type") int type);

    /**
     * 获取关注列表、粉丝列表
     * @param type 关注列表：type=3, 粉丝列表：type=1
     */
    @GET("yunxin/friendlist")
    Flowable<BaseEntity<MineFocusEntity>> queryFocusList(@Query("acountid") String currentAccountId, @Query("type") int type, @Query("pagesize") int pageSize, @Query("pagenum") int pageNum);
    /**
     * Issues the same yunxin/friendlist request as queryFocusList but parses the body into
     * MineFansEntity. The server picks the list by type, using the values documented on
     * queryFocusList, so a caller passes 1 here to get the fans page. pageSize and pageNum page
     * the result.
     */
    @GET("yunxin/friendlist")
    Flowable<BaseEntity<MineFansEntity>> queryFansList(@Query("acountid") String currentAccountId, @Query("type") int type, @Query("pagesize") int pageSize, @Query("pagenum") int pageNum);
    /**
     * Hits yunxin/friendlist a third time without paging parameters and parses the reply into
     * RelationEntity instead of a page of entries. type chooses which list the server answers for,
     * as noted at the end of the line.
     */
    @GET("yunxin/friendlist")
    Flowable<BaseEntity<RelationEntity>> queryFansTotalNumber(@Query("acountid") String currentAccountId, @Query("type") int type);//关注列表：type=3, 粉丝列表：type=1

    /**
     * 获取我的群列表
     */
    @GET("yunxin/myteamlist")
    Flowable<BaseEntity<MineGroupsEntity>> queryGroupList(@Query("acountid") String currentAccountId);

    /**
     * 获取帖子列表(包含我的发帖列表、点赞列表或者回复列表)
     */
    @GET("client/UserProfile")
    Flowable<BaseEntity<UserEntity>> queryPostList(@Query("accountid") String currentAccountId, @Query("offset") int pageNo);

    /**
     * 个人中心帖子、游戏点赞接口，取消点赞接口
     */
    @GET("client/PostFollow")
    Flowable<BaseEntity<Boolean>> praisePosts(@Query("accountid") String currentAccountId, @Query("type") int postFollowType, @Query("postid") String postId);

    /**
     * 个人中心我的收藏接口
     */
    @GET("client/getcollects")
    Flowable<BaseEntity<MineCollectEntity>> queryMineCollectList(@Query("accountid") String currentAccountId, @Query("pagesize") int pageSize, @Query("pagenum") int pageNum);

    /**
     * 删除动态评论接口
     */
    @GET("client/DeleteComment")
    Flowable<BaseEntity<String>> delComment(@Query("commentid") int commentid);
    /**
     * 删除社区帖子接口
     */
    @GET("post/Delete")
    Flowable<BaseEntity<String>> delPost(@Query("postid") String postid);
    /*****************************************************/
    /*                简单IM子接口                         */
    /*****************************************************/
    /**
     * 修改密码接口
     */
    @GET("client/UpdateUserPassword")
    Flowable<BaseEntity<String>> setPassword(@Query("pwd") String password);

    /**
     * 查询群成员列表
     */
    @GET("yunxin/TeamAddList")
    Flowable<BaseEntity<MineFansEntity.FansBean>> queryMemberList(@Query("acountid") String currentAccountId, @Query("tid") String tid, @Query("pagesize") int pageSize, @Query("pagenum") int pageNum);

    /**
     * 退群
     */
    @GET("yunxin/teamleave")
    Flowable<BaseEntity<String>> quitTeam(@Query("tid") String tid, @Query("accid") String accid);

    /**
     * 解散群
     */
    @GET("yunxin/teamremove")
    Flowable<BaseEntity<String>> dismissTeam(@Query("tid") String tid, @Query("owner") String accid);

    /**
     * QQ登录接口
     */
    @GET("client/QQLogin")
    Flowable<BaseEntity<UserEntity>> startQQLogin(@Query("openid") String openid, @Query("nickname") String nickname, @Query("gender") String gender, @Query("avatar") String avatar, @Query("dt") String dt, @Query("sign") String sign);


    /*****************************************************/
    /*               注册页子接口                        */
    /*****************************************************/
    /**
     * 获取手机验证码接口 注册
     */
    //注册、修改绑定手机 获取验证码
    @GET("client/GetMc")
    Flowable<BaseEntity<String>> getVerifyCode(@Query(value = "mobile") String mobile, @Query(value = "dt") String dt, @Query(value = "sign") String sign);

    /**
     * 验证码注册接口
     */
    @GET("client/regByMobile")
    Flowable<BaseEntity<UserEntity>> registerByPhone(@Query(value = "mobile") String mobile, @Query(value = "dt") String dt, @Query(value = "sign") String sign, @Query(value = "code") String code, @Query(value = "version") String versionName, @Query(value = "type") String type);


    /*****************************************************/
    /*               通用子接口                           */
    /*****************************************************/
    /**
     * 获取分享链接
     */
    @GET("client/getshareurl")
    Flowable<BaseEntity<ShareResult>> getShareUrl(@Query("type") int type,@Query("obj_id") String obj_id,@Query("channel") String channel,@Query("title") String title,@Query("content") String content,@Query("imgurl") String imgurl,@Query("components") String components,@Query("gid") String gid);

    /**
     * 初始化获取接口
     */
    @GET("app_game_center/initConfig")
    Flowable<BaseEntity<ConfigData>> initConfig();

    /**
     * 注册短信验证码发送接口
     */
    @GET("sms/MobileGetCode")
    Flowable<BaseEntity> mobileGetCode(@Query("mobile") String mobile);

    /*****************************************************/
    /*               云信IM子接口                        */
    /*****************************************************/
    /**
     * 好友邀请
     * @param tid 群 tid
     * @param owner    群主（即邀请人）的accid
     * @param members  被邀请人的accid（JSONArray格式）
     * @param magree   被邀请人接收邀请方式
     * @param msg      邀请发送的文字
     */
    @GET("yunxin/teamadd")
    Flowable<BaseEntity<IMResult>> addGroupMember(@Query("tid") String tid, @Query("owner") String owner,
                                                      @Query(value = "members", encoded = true) String members,
                                                      @Query("magree") int magree, @Query("msg") String msg);
    /**
     * 创建群
     * @param tname       群名称
     * @param owner       群主accid
     * @param members     邀请的群成员accid列表（JSONArray格式）
     * @param msg         邀请发送的文字
     * @param magree      是否需要被邀请人同意加入群
     * @param joinmode    加群验证方式
     * @param announcement 群公告
     * @param intro       群描述
     * @param icon        群头像
     * @param beinvitemode 被邀请人同意方式
     * @param invitemode  谁可以邀请他人入群
     * @param uptinfomode 谁可以修改群资料
     */
    @GET("yunxin/teamcreate")
    Flowable<BaseEntity<CreateGroupEntity>> createGroupsChat(@Query("tname") String tname, @Query("owner") String owner,
                                                             @Query("members") String members, @Query("msg") String msg,
                                                             @Query("magree") int magree, @Query("joinmode") int joinmode,
                                                             @Query("announcement") String announcement, @Query("intro") String intro,
                                                             @Query("icon") String icon, @Query("beinvitemode") int beinvitemode,
                                                             @Query("invitemode") int invitemode, @Query("uptinfomode") int uptinfomode);
}
