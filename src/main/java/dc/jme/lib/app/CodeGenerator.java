package dc.jme.lib.app;

import java.util.Random;

public final class CodeGenerator {
    private int i;

    public final String generateCode() {
        Random random = new Random();
        i = random.nextInt(99999999);
        makePositive();

        if(Integer.toString(i).length()==8){
            System.out.println("IF :: Random Number generated length  :: "+Integer.toString(i).length());
            return Integer.toString(i);
        }
        // draw again until the code has 8 digits
        while (Integer.toString(i).length() < 8) {
            i = random.nextInt(99999999);
            makePositive();
            if (Integer.toString(i).length() >= 8) {
                System.out.println("ELSE ELSE :: Random Number generated length  :: "+Integer.toString(i).length());
                break;
            } else {
                System.out.println("ELSE IF :: Random Number generated length  :: "+Integer.toString(i).length());
            }
        }
        
        return Integer.toString(i);
    }

    private void makePositive() {
        if(i<0){
            System.out.println("Negative Random No ::");
            String sub = Integer.toString(i).substring(1,Integer.toString(i).length());    
            i = Integer.parseInt(sub);
        }
    }
}
