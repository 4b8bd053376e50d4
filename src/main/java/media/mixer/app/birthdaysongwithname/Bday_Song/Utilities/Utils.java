package media.mixer.app.birthdaysongwithname.Bday_Song.Utilities;

public class Utils {

    /**
     * Folder under external storage that the merged songs are written to and listed from.
     */
    public static String Foldername = "BirthdaySongWithName";
}
