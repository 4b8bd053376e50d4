package media.mixer.app.birthdaysongwithname.Bday_Song.VoiceSong;

/**
 * One song row: its title, the merged file's path (des), and the raw ids of its two halves.
 */
public class model_lesson {

    private String title;
    private String des;
    private int song1;
    private int song2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getSong1() {
        return song1;
    }

    public void setSong1(int song1) {
        this.song1 = song1;
    }

    public int getSong2() {
        return song2;
    }

    public void setSong2(int song2) {
        this.song2 = song2;
    }
}
