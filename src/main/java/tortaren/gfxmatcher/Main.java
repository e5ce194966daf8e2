package tortaren.gfxmatcher;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class Main {

	public static PrintWriter fw=null;
	public static File home;
	public static File gfx;
	public static File intface;
	public static List<File> gfxs;
	public static String currentDestName="";
	public static void main(String[] args) throws IOException {
		home = new File(System.getProperty("user.dir"));
		gfx =  new File(home, "gfx");
		intface = new File(home, "interface");
		gfxs = new ArrayList<File>(100);
		collectFiles(gfx);
		for(File ff : gfxs) {
			String name = "GFX_" + ff.getName().substring(0, ff.getName().length()-4);
			String texturePath = ff.getPath().substring(home.getPath().length()+1);
			String textureFile = texturePath.replace('\\', '/');
			// folder below "gfx/" with slashes turned into underscores
			String destName = textureFile.substring(4, textureFile.length()-name.length()).replace('/', '_');
			write(name, textureFile, destName);
		}
		// The last open file is closed here, because write only closes on a folder change.
		if(fw!=null) {
			fw.println("\t\t");
			fw.println("}");
			fw.close();
		}
	}

	static void collectFiles(File dir){
		// A missing gfx folder yields no output files.
		if(!dir.isDirectory())return;
		File[] files = dir.listFiles();
		// A folder's own textures come first, then its subfolders, so that they reach write consecutively.
		for(File file : files){
			if(file.isFile()) {
				if(file.getName().endsWith(".dds") || file.getName().endsWith(".tga"))gfxs.add(file);
			}
		}
		for(File file : files) if(!file.isFile()) collectFiles(file);
	}
	public static void write(String name, String textureFile, String destName) throws IOException {
		// Each folder gets one output file, opened by its first texture. collectFiles hands a folder's
		// textures on consecutively, since returning to an earlier destName recreates its file from scratch.
		if(fw==null || !currentDestName.equals(destName)) {
			if(fw!=null) {
				fw.println("\t\t");
				fw.println("}");
				fw.close();
			}
			currentDestName = destName;
			fw = new PrintWriter(new File(intface, "SNRT_" + destName +".gfx"));
			fw.println("spriteTypes = {");
			fw.println();
		}
		fw.println("\tspriteType = {");
		fw.println("\t\tname = \"" + name + "\"");
		fw.println("\t\ttexturefile = \"" + textureFile + "\"");
		fw.println("\t\t}");
	}
	public static <T> void println(T[] arr){
		for (T x : arr) System.out.println(x);
    }
}
