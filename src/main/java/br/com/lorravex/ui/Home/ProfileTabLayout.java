/*
 * Profile tab that shows the stored user's name, email, gender, birthday, weight, height and
 * avatar, and lets each field be edited through a picker dialog. Each picker callback writes the
 * new value into its label and into the shared mUser, then updateData saves mUser to preferences
 * and sends it through AccountController behind a progress dialog that accountCallback dismisses.
 * Tapping the avatar opens a camera or gallery choice on HomeActivity, and the upload callback
 * registered with that activity stores the resulting path or URL in mUser and saves again.
 * initComplete reads mUser and dateUtil, so it depends on init having run first. Sign-out resets
 * the stored user and opens the login screen.
 */
package br.com.lorravex.ui.Home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.AccountCallback;
import br.com.lorravex.callbacks.IAmazonUploadCallback;
import br.com.lorravex.dialogs.DateDialogPlusUtil;
import br.com.lorravex.dialogs.DateUtilCallback;
import br.com.lorravex.dialogs.HeightDialogPlusUtil;
import br.com.lorravex.dialogs.HeightUtilCallback;
import br.com.lorravex.dialogs.PhotoDialogPlusUtil;
import br.com.lorravex.dialogs.PhotoUtilCallback;
import br.com.lorravex.dialogs.TextOptionDialogPlusUtil;
import br.com.lorravex.dialogs.TextOptionUtilCallback;
import br.com.lorravex.dialogs.WeightDialogPlusUtil;
import br.com.lorravex.dialogs.WeightUtilCallback;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;
import br.com.lorravex.presenters.AccountController;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Account.LoginActivity;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.DateUtil;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.RequestPermissionUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileTabLayout extends BaseFragment implements Observer{

    /**
     * Held across calls so getInstance returns the same fragment each time; the fragment attached
     * last takes its place, and a destroyed one gives it up.
     */
    static ProfileTabLayout instance;

    /**
     * The four option rows open the pickers when tapped, and the value labels below show the
     * matching user fields; all are assigned when initView binds the view.
     */
    @BindView(R.id.option_gender) LinearLayout mBtnGender;
    @BindView(R.id.option_birthday) LinearLayout mBtnBirthday;
    @BindView(R.id.option_weight) LinearLayout mBtnWeight;
    @BindView(R.id.option_height) LinearLayout mBtnHeight;
    @BindView(R.id.civ_avatar) CircleImageView mUserAvatar;
    @BindView(R.id.tv_name) TextView mUserName;
    @BindView(R.id.tv_email) TextView mUserEmail;

    @BindView(R.id.birthday_value) TextView mBirthday;
    @BindView(R.id.gender_value) TextView mGender;
    @BindView(R.id.weight_value) TextView mWeight;
    @BindView(R.id.height_value) TextView mHeight;

    /**
     * Set in onAttach; the host must be a HomeActivity, because it provides openCamera,
     * openGalery, isOnline and the upload callback hook.
     */
    HomeActivity mActivity;
    Context mContext;
    SimpleSmaCallback mSimpleSmaCallback;
    SmaManager mSmaManager;
    /**
     * The one user object that the labels, the pickers and the upload callback all edit before
     * updateData saves it.
     */
    User mUser;
    /**
     * Keeps at most one decimal place and drops a trailing zero, so 70.0 shows as "70" and 72.46
     * as "72.5".
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("###.#");
    ProgressDialogUtil mProgressDialogUtil = new ProgressDialogUtil();

    DateUtil dateUtil;
    public static ProfileTabLayout getInstance(){
        if (instance == null){
            instance = new ProfileTabLayout();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // This cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (HomeActivity) context;
        // Makes getInstance hand out the fragment that is actually attached, not only one it
        // created itself.
        instance = this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_profile;
    }

    @Override
    protected void init() {
        // Loads the saved user once; later edits go to this copy and are written back by
        // updateData.
        mUser = PreferenceController.getInstance(mContext).getUser();
        dateUtil = DateUtil.getInstance();
        mSmaManager = SmaManager.getInstance();
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        mBtnGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGender(mGender);
            }
        });

        mBtnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBirthday(mBirthday);
            }
        });

        mBtnWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeight(mWeight);
            }
        });

        mBtnHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHeight(mHeight);
            }
        });

        mUserAvatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
        mUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permissions are already granted, the photo choice opens at once.
                // Otherwise the activity flag is set before the request, so the activity can tell
                // that the request came from the avatar.
                if(RequestPermissionUtil.getInstance().checkPermissions(mActivity, false, true, false, true, false)){
                    openPictureModal();
                }else{
                    mActivity.cameFromPerfilavatar = true;
                    RequestPermissionUtil.getInstance().allPermissions(mActivity, false, true, false, true, false);
                }
            }
        });
    }

    @Override
    protected void initComplete() {
        // Birthday is stored as an ISO-like timestamp string; a null or empty value shows the
        // "select" prompt instead of an age.
        if (mUser.getBirthday() != null && !mUser.getBirthday().isEmpty()){
            Date date = dateUtil.parseDate(mUser.getBirthday(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            mBirthday.setText(dateUtil.calculateBirthday(date));
        } else {
            mBirthday.setText(mContext.getString(R.string.select));
        }

        mUserName.setText(mUser.getName());
        mUserEmail.setText(mUser.getEmail());
        // getGender must not be null here, since isEmpty is called on it; an empty gender shows
        // the "select" prompt.
        mGender.setText((!mUser.getGender().isEmpty()) ? mUser.getGenderLabel(mUser.getGender()) : mContext.getString(R.string.select));
        // A null height, or one of zero or less, counts as unset and shows the "select" prompt.
        mHeight.setText((mUser.getHeight() != null && mUser.getHeight() > 0) ? String.format(mContext.getResources().getString(R.string.profile_height), mUser.getHeight()) : mContext.getResources().getString(R.string.select));
        mWeight.setText((mUser.getWeight() != null && mUser.getWeight() > 0) ? String.format(mContext.getResources().getString(R.string.profile_weight), mDecimalFormat.format(mUser.getWeight())) : mContext.getString(R.string.select));
        getPhotoPerfil();
        // Registers the upload callback with the activity, so that a finished camera or gallery
        // upload reports back to this fragment.
        mActivity.setAmazonUploadCallback(amazonUploadCallback);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points here, so a newer fragment attached
        // in the meantime is kept.
        if (instance == this) instance = null;
    }

    private void openBirthday (final TextView mBirthday){
        // Uses the same pattern as initComplete, so the stored value parsed here round-trips
        // through the formatDate call below.
        final Date date = dateUtil.parseDate(mUser.getBirthday(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        final DateDialogPlusUtil.Builder dialog = new DateDialogPlusUtil.Builder(mContext, mContext.getResources().getString(R.string.birthday));
        dialog.setValue(date);
        dialog.setDateUtilCallback(new DateUtilCallback() {
            @Override
            public void onClickListner(Date birthday) {
                mBirthday.setText(DateUtil.getInstance().calculateBirthday(birthday));
                // Written back in the pattern that initComplete and openBirthday parse.
                mUser.setBirthday(DateUtil.getInstance().formatDate(birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                updateData();                                //Validar se em realidade houve mudança
            }
        });
        dialog.show();
    }

    private void openGender(final TextView mGender){
        // The current choice comes from the preferences copy, not from mUser, so it matches what
        // was last saved.
        final String gender = PreferenceController.getInstance(mContext).getUser().getGenderLabel(PreferenceController.getInstance(mContext).getUser().getGender());
        final TextOptionDialogPlusUtil.Builder dialog = new TextOptionDialogPlusUtil.Builder(mContext, mContext.getResources().getString(R.string.gender), mContext.getResources().getStringArray(R.array.list_gender));
        dialog.setValue(gender);
        dialog.setTextOptionUtilCallback(new TextOptionUtilCallback() {
            @Override
            public void onClickListner(CharSequence response) {
                mGender.setText(response);
                // Only the lowercased first letter of the chosen label is stored; an option
                // starting with "M" is saved as "m".
                mUser.setGender(String.valueOf(response.charAt(0)).toLowerCase());
                updateData(); //Validar se em realidade houve mudança
            }
        });
        dialog.show();
    }

    private void openWeight (final TextView mWeight){
        final WeightDialogPlusUtil dialog = new WeightDialogPlusUtil(mContext);
        // TODO: Recuperar o valor de algum local apropriado
        if (PreferenceController.getInstance(mContext).getUser().getWeight() != null && PreferenceController.getInstance(mContext).getUser().getWeight() > 0){
            // The dialog gets a rounded whole number, so a stored 72.6 is shown in the picker as
            // "73".
            dialog.setValue(String.valueOf(Math.round(PreferenceController.getInstance(mContext).getUser().getWeight())));
        }
        dialog.setWeightUtilCallback(new WeightUtilCallback() {
            @Override
            public void onClickListner(CharSequence weight) {
                // The picked text is parsed as a float twice, once for the label and once for
                // mUser; text that does not parse throws NumberFormatException.
                mWeight.setText(String.format(mContext.getResources().getString(R.string.profile_weight), mDecimalFormat.format(Float.parseFloat(weight.toString()))));
                mUser.setWeight(Float.parseFloat(weight.toString()));
                updateData();                               //Validar se em realidade houve mudança
            }
        });
        dialog.show();
    }

    private void openHeight (final TextView mHeight){
        final HeightDialogPlusUtil dialog = new HeightDialogPlusUtil(mContext);
        // TODO: Recuperar o valor de algum local apropriado
        if (PreferenceController.getInstance(mContext).getUser().getHeight() != null && PreferenceController.getInstance(mContext).getUser().getHeight() > 0){
            // Passes the stored height as a whole number string; zero or null leaves the dialog's
            // own default.
            dialog.setValue(String.valueOf(Math.round(PreferenceController.getInstance(mContext).getUser().getHeight())));
        }
        dialog.setHeightUtilCallback(new HeightUtilCallback() {
            @Override
            public void onClickListner(CharSequence height) {
                // The picked height must be integer text, because Integer.parseInt throws
                // NumberFormatException on anything else.
                mHeight.setText(String.format(mContext.getResources().getString(R.string.profile_height), Integer.parseInt(height.toString())));
                mUser.setHeight(Integer.parseInt(height.toString()));
                updateData();                        //Validar se em realidade houve mudança
            }
        });
        dialog.show();
    }

    public void openPictureModal (){
        // Each option closes the dialog after passing its code, so the camera or gallery screen is
        // not opened under a dialog that is still showing.
        final PhotoDialogPlusUtil dialog = new PhotoDialogPlusUtil(mContext);
        dialog.setPhotoUtilCallback(new PhotoUtilCallback() {
            @Override
            public void onClickCamera() {
                choosePhotoOption(32);
                dialog.close();
            }

            @Override
            public void onClickGalery() {
                // 37 is not 32, so choosePhotoOption sends this to the gallery.
                choosePhotoOption(37);
                dialog.close();
            }
        });
        dialog.show();
    }

    // 32 opens the camera, any other value opens the gallery
    public void choosePhotoOption (int option){
        if(option == 32){
            mActivity.openCamera();
        }else{
            mActivity.openGalery();
        }
    }

    /**
     * Shows the progress dialog, then saves locally before the remote update, so the preferences
     * keep the edit even if the request fails. Any Throwable thrown here is swallowed and nothing
     * is reported.
     */
    public void updateData() {
        try {
            mProgressDialogUtil.startProgress(mContext, null, mContext.getResources().getString(R.string.updating_data));
            PreferenceController.getInstance(mContext).updateUserInfo(mUser);

            AccountController accountController = AccountController.getInstance(mContext);
            // The callback is set before the request starts, so its response reaches
            // accountCallback, which dismisses the progress dialog.
            accountController.setOnAccountCallback(accountCallback);
            accountController.updateData(mUser);
        } catch (Throwable t) {}
    }

    @OnClick(R.id.sign_out)
    public void signOut() {
         // On confirm, unbinds the watch if SmaManager reports a login, replaces the stored user
         // with an empty one, clears preferences, opens LoginActivity with the "logout" extra, and
         // finishes the host so that Back cannot return to the profile.
         new AlertDialog.Builder(mContext)
                .setMessage(mContext.getResources().getString(R.string.logout_message))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if( SmaManager.getInstance().isLoggedIn()){
                            SmaManager.getInstance().bind(false);
                        }
                        // TODO: Configurar a remoção de preferências gerais (talvez esse processo já é realizado na conta de baixo)
                        PreferenceController.getInstance(mContext).setUser(new User());
                        PreferenceController.getInstance(mContext).clear();
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        mIntent.putExtra("logout", true);
                        startActivity(mIntent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .create().show();
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    // Defining Callbacks

    IAmazonUploadCallback amazonUploadCallback = new IAmazonUploadCallback() {
        @Override
        public void onFinish(File file) {
            try{
                mUser.setImage_url(file.getAbsolutePath());
                updateData();
            }catch (Exception ex){}
        }

        @Override
        public void onFinish(String serverUrl) {
            try {
                if(mUser != null) {
                    mUser.setImage_url(serverUrl);
                    updateData();
                }
            } catch (Exception ignored) {}
        }

        @Override
        public void onError() {

        }

        @Override
        public void onCancel() {

        }
    };

  /**
   * Both outcomes dismiss the progress dialog started by updateData; only success reloads the
   * avatar, so a new image_url shows after the server accepts it.
   */
  AccountCallback accountCallback = new AccountCallback() {
      @Override
      public void onUpdateSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
          super.onUpdateSuccess(call, response);
          mProgressDialogUtil.dismissProgress();
          getPhotoPerfil();
      }

      @Override
      public void onUpdateFailure(Call<UserSuccessResponse> call, Throwable t) {
          super.onUpdateFailure(call, t);
          mProgressDialogUtil.dismissProgress();
      }
  };

    public void getPhotoPerfil (){
        // Loads nothing when the activity reports no connection or the user has no image URL,
        // leaving whatever the avatar view already shows. ic_avatar serves as both the placeholder
        // and the error image.
        if (mActivity.isOnline()){
            if (mUser != null && !mUser.getImage_url().isEmpty()){
                Glide.with(mContext)
                        .load(mUser.getImage_url())
                        .listener(listener)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar))
                        .into(mUserAvatar);
            }
        }
    }

    /**
     * Returning false from both methods leaves the result unhandled here, so Glide sets the loaded
     * image or the error drawable on the target itself.
     */
    private RequestListener<Drawable> listener = new RequestListener<Drawable>(){
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };
}
