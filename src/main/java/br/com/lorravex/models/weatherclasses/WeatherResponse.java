/*
 * Groups the city, weather, sea and moon parts of one weather reply. It also sets a beach
 * background on an ImageView from the user's saved settings. The image method reads UserSettings
 * through PreferenceController and either decodes the user's own Base64 picture or selects a level
 * of the shared background drawable.
 */
package br.com.lorravex.models.weatherclasses;

import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;

public class WeatherResponse {
    private City city;
    private Weather weather;
    private Sea sea;
    private Moon moon;

    public WeatherResponse() {
    }
    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public Sea getSea() {
        return sea;
    }

    public void setSea(Sea sea) {
        this.sea = sea;
    }

    public Moon getMoon() {
        return moon;
    }

    public void setMoon(Moon moon) {
        this.moon = moon;
    }

    /**
     * Returns true only when the stored picture was decoded and set; every other path shows the
     * shared drawable and returns false.
     */
    public boolean hasImageBackground(ImageView image){
        boolean hasImage = false;
        try {
            UserSettings userSettings =  PreferenceController.getInstance(image.getContext()).getUserSettings();
            // Index 3 selects the user's own picture, and with none stored it falls back to level
            // 0.
            if(userSettings.getBeachImageIndex() == 3) {
                if(userSettings.getBeachImg() != null && !userSettings.getBeachImg().isEmpty()){
                    byte[] image_byte = Base64.decode(userSettings.getBeachImg(), Base64.DEFAULT);
                    image.setImageBitmap(BitmapFactory.decodeByteArray(image_byte, 0, image_byte.length));
                    hasImage = true;
                }else{
                    image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.drawable.ic_weater_backgrounds));
                    image.setImageLevel(0);
                }
            }else{
                image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.drawable.ic_weater_backgrounds));
                // Any other index becomes the drawable level, so index 1 shows level 1.
                image.setImageLevel(userSettings.getBeachImageIndex());
            }

        } catch (Throwable e) {
            // Any Throwable, such as malformed Base64 or a failing settings read, ends at level 0
            // with false returned.
            image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.drawable.ic_weater_backgrounds));
            image.setImageLevel(0);
        }
        return hasImage;
    }
}
