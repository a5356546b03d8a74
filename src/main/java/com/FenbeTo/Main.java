package com.FenbeTo;

public class Main {

    public static void main(String[] args) {
        new Main();
    }

    public Main(){



        // All reading happens here; this call returns when the stream ends or no port opens.
        new DataStreamReader();
    }
}
