package br.com.lorravex.models;

import android.content.Context;

import br.com.lorravex.models.sma.responses.UserSuccessResponse;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.utils.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * The signed-in account as the server sends it, plus the session (client, uid, token) that every
 * authenticated call sends back as headers. Stored in the preferences with Gson.
 */
public class User implements Serializable {

    private Integer id;
    private String name;
    private String nickname;
    private String email;
    private String password;
    private String password_confirmation;
    /**
     * One lower-case letter, the first of its list_gender label: "m" or "f".
     */
    private String gender;
    /**
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ, or empty.
     */
    private String birthday;
    private Integer height;
    private Float weight;
    private String image_url;
    private boolean allow_password_change;
    private List<String> feed_portals;

    private String uid;
    private String client;
    private String token;

    public User() {
    }

    public User(String name, String nickname, String email, String password, String passwordConfirmation,
                String gender, String birthday, boolean allowPasswordChange, List<String> feedPortals) {
        this.name = name;
        this.nickname = nickname;
        this.email = email;
        this.password = password;
        this.password_confirmation = passwordConfirmation;
        this.gender = gender;
        this.birthday = birthday;
        this.allow_password_change = allowPasswordChange;
        this.feed_portals = feedPortals;
    }

    /**
     * Fills this user from the server's reply and stores it. The session headers are taken when
     * the reply carries them; otherwise the stored session is kept.
     */
    public void updateLoginData(Context context, Response<UserSuccessResponse> response) {
        // Read before this user is stored, so it still holds the previous session.
        User stored = PreferenceController.getInstance(context).getUser();
        // Expects a successful reply; on an unsuccessful one, body() is null.
        User data = response.body().getData();

        id = data.id;
        name = data.name;
        nickname = data.nickname;
        email = data.email;
        gender = data.gender;
        birthday = data.birthday;
        height = data.height;
        weight = data.weight;
        image_url = data.image_url;
        allow_password_change = data.allow_password_change;
        feed_portals = data.feed_portals;

        // When a reply lacks these headers, the token and client already stored are kept, or null
        // when no user was stored.
        String headerToken = response.headers().get("access-token");
        String headerClient = response.headers().get("client");
        token = headerToken != null ? headerToken : (stored != null ? stored.token : null);
        client = headerClient != null ? headerClient : (stored != null ? stored.client : null);
        // The session uid always follows the email just received.
        uid = email;

        // Stores this object, so later calls to getUser return it with the new session.
        PreferenceController.getInstance(context).setUser(this);
    }

    /**
     * The list_gender label of a gender code.
     */
    public String getGenderLabel(String genderCode) {
        if ("m".equalsIgnoreCase(genderCode)) {
            // These labels must match list_gender, because gender stores the lower-case first
            // letter of one of them.
            return "Masculino";
        }
        if ("f".equalsIgnoreCase(genderCode)) {
            return "Feminino";
        }
        return "";
    }

    /**
     * The watch's gender: 1 male, 0 female.
     */
    public int getSmaGender() {
        // Anything but "m", including null or empty, counts as female (0).
        return "m".equalsIgnoreCase(gender) ? 1 : 0;
    }

    /**
     * Full years since the birthday; 0 when it is unknown.
     */
    public int getAge() {
        Date date = birthday == null ? null : DateUtil.getInstance().parseDate(birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // A null birthday, or one that yields no date, counts as unknown.
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The birthday is not reached yet this year. For example, a year difference of 30, with
        // today on day 100 and birth on day 200, gives 29.
        if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0.
        return Math.max(age, 0);
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * These getters return empty text instead of null.
     */
    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public String getImage_url() {
        return image_url == null ? "" : image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
