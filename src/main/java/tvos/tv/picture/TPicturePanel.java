package tvos.tv.picture;

/**
 * Block layout of the panel and the average picture level of each block. aplarray is allocated
 * here because TvVideoApi fills it in place.
 */
public class TPicturePanel {
    public static final int MAX_BLOCKS = 512;

    public int row;
    public int col;
    public int[] aplarray = new int[MAX_BLOCKS];
    public int localdimmingrow;
    public int localdimmingcow;
}
